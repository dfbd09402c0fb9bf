/*
 * Wraps a ViewDragHelper so that its settling can be driven one step at a time.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * The drag helper that settles a side sheet, seen as an animation: each isRunning() call moves
 * the settling view one step and tells whether it still has further to go.
 */
public final class SheetAnimator {
    public final ViewDragHelper dragHelper;

    public SheetAnimator(ViewDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    /** Advances the settle by one step; true while the view has not reached its target. */
    public boolean isRunning() {
        // Passing true makes the helper post its state-change callback instead of calling it
        // during this step.
        return dragHelper.continueSettling(true);
    }
}
