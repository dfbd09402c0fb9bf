/*
 * Coalesces settle requests. While a step is posted, further calls only update the target state.
 * step is created once and reused for every post.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a side sheet settling towards sheetState: settle posts a TaggedRunnable (whose default
 * kind runs the next step on this target) on the sheet view's next animation frame, at most one
 * at a time; pending is true while one is posted.
 */
public final class FrameTarget {
    /** The SideSheetBehavior being settled. */
    public Object sheet;
    /** The sheet's view; without one nothing is posted. */
    public View view;
    public int sheetState;
    public boolean pending;
    public final TaggedRunnable step;

    public FrameTarget(Object sheet, View view) {
        this.sheet = sheet;
        this.view = view;
        // Kind 13 is above every named kind of TaggedRunnable, so it runs the default case.
        this.step = new TaggedRunnable((byte) 13);
        // The runnable reaches this target through payload, so payload is set here, before any
        // post can happen.
        this.step.payload = this;
    }

    /** Settles towards state, posting the next step unless one is already posted. */
    public void settle(int state) {
        // Without a view there is nothing to post to, so sheetState is not updated either.
        if (view == null) {
            return;
        }
        sheetState = state;
        // This class only ever sets pending to true. Once it is true, settle posts nothing more
        // until pending is set back to false.
        if (!pending) {
            ViewCompat.postOnAnimation(view, step);
            pending = true;
        }
    }
}
