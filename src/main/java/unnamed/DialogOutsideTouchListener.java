/*
 * Decides whether a touch falls outside a dialog's content view and, if it does, passes a copy of
 * the event to the dialog. The content's bounds are shifted by the left and top insets captured
 * when the listener is built, then tested against the event's x and y.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;

    /**
     * Only the left and top insets are kept, so the right and bottom insets play no part in the
     * hit test.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;

        final int windowSlop = ViewConfiguration.get(this.dialog.getContext()).getScaledWindowTouchSlop();
    }

    /**
     * Check if the touched point intersects with the dialog
     *
     * If the touch is outside the dialog's content, a copy of the event is forwarded to the dialog,
     * with ACTION_UP reported as ACTION_OUTSIDE.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Requires v to contain the view with id android.R.id.content, since the bounds below read
        // it without a null check.
        final View content = v.findViewById(android.R.id.content);
        // For insets of (16, 24) and content at left 0, top 0, 300 wide and 200 high, the
        // rectangle runs from (16, 24) to (316, 224).
        final RectF dialogBounds = new RectF(
                insetLeft + content.getLeft(),
                insetTop + content.getTop(),
                insetLeft + content.getLeft() + content.getWidth(),
                insetTop + content.getTop() + content.getHeight()

        );

        final boolean isOutside = !dialogBounds.contains(event.getX(), event.getY());
        if (isOutside) {
            // A copy is obtained so the original event is left unchanged, and only an ACTION_UP
            // copy has its action rewritten.
            final MotionEvent cancel = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                cancel.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            v.performClick();

            return this.dialog.onTouchEvent(cancel);
        }
        else {
            // Returning false leaves a touch inside the content unconsumed, so the view's normal
            // dispatch goes on.
            return false;
        }
    }

}
