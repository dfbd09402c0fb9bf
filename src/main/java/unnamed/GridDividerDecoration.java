/*
 * Item decoration whose draw pass acts only when the RecyclerView has a section adapter and a grid
 * layout manager. In that case both the host and its config must be non-null, because they are
 * dereferenced before anything else happens.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class GridDividerDecoration extends BaseItemDecoration {
    public ProviderHost host;

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        // Any other adapter or layout manager type makes the draw pass a no-op.
        if (parent.getAdapter() instanceof SectionAdapter && parent.getLayoutManager() instanceof GridLayoutManager) {
            SectionAdapter adapter = (SectionAdapter)parent.getAdapter();
            GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
            this.host.config.getClass();
            Iterator iterator = new ArrayList<>().iterator();

            if (iterator.hasNext()) {
                iterator.next().getClass();
                ThrowHelper.failClassCast();
            }
        }

    }
}
