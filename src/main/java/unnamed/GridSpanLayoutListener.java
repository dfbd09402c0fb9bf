/*
 * A one-shot layout listener that corrects the library grid's span count once the list has its
 * real width, and hands the change to the fragment's adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.midenor.notenkladde.ui.files.FilesFragment;

/**
 * Once the library's grid is laid out, sets its span count from the list's own width (one
 * column per 180dp, at least one), which can be narrower than the screen the first count came
 * from; then stops listening. Nothing changes when another layout manager replaced the grid's.
 */
public final class GridSpanLayoutListener implements View.OnLayoutChangeListener {
    /**
     * The three fields are set by whoever registers the listener; all must be set before the first
     * layout.
     */
    public FilesFragment fragment;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so it runs for one layout only, even when the count stays the same.
        view.removeOnLayoutChangeListener(this);
        // Pixels divided by density give dp: 1080 px at density 3 is 360 dp, so 2 columns.
        // Anything under 180 dp still gives 1.
        int spanCount = Math.max(1, ((int) (recyclerView.getWidth() / recyclerView.getResources().getDisplayMetrics().density)) / 180);
        if (spanCount != layoutManager.getSpanCount() && recyclerView.getLayoutManager() == layoutManager) {
            fragment.getAdapter().setSpanCount(layoutManager, spanCount);
        }
    }
}
