/*
 * One click listener class serving four buttons, chosen by kind; fragment must be set before the
 * first click.
 */
package unnamed;

import android.view.View;

import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.display.ScoreView;

/**
 * The page navigation buttons of the score screen, by kind: 0 previous pages, 1 next pages (the
 * view model turns), 2 zoom out and 3 zoom in (the score view zooms about its centre, by the
 * factors the notation screen's zoom buttons use).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final byte kind;
    public DisplayFragment fragment;

    public FragmentClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.getViewModel().previous();
                return;
            case 1:
                fragment.getViewModel().next();
                return;
            // Every kind from 2 upwards zooms. Only 2 zooms out, and any other kind zooms in.
            default: {
                ScoreView score = (ScoreView) fragment.binding.third;
                // 0.8 and 1.25 are reciprocals, since 0.8 * 1.25 = 1.0, so one zoom out followed
                // by one zoom in returns to the same scale.
                double factor = kind == 2 ? 0.8 : 1.25;
                PixelSize size = score.getViewSize();
                // The centre is half the view size, for example (540, 960) for a view of 1080 by
                // 1920.
                score.transform = score.transform.zoomAt(factor, size.width / 2.0, size.height / 2.0, size);
                // The new transform only appears after invalidate asks for a redraw.
                score.invalidate();
            }
        }
    }
}
