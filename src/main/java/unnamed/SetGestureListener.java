/*
 * Starts a drag from a long press in a list. When enabled, and the press lands on a child the list
 * holds with the tracked pointer, it records that pointer's position as the drag origin in the
 * owning DragController and zeroes its movement.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class SetGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final DragController owner;

    public boolean enabled = true;

    public SetGestureListener(DragController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Every down event is reported as consumed.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (!this.enabled) {
            return;
        }
        DragController owner = this.owner;
        View view = owner.findChildView(e);
        SetScrollListener scrollListener = owner.scrollListener;
        if (view == null || owner.listView.findContainingHolder(view) == null) {
            return;
        }
        View host = owner.listView;
        scrollListener.getClass();
        WeakHashMap viewMap = ViewHelpers.viewMap;
        int keyCodes = SetScrollListener.shiftAlphaDown(196611, host.getLayoutDirection());
        // Stops unless the value from shiftAlphaDown has a bit among 16 to 23 set and the event's
        // first pointer is the one the controller tracks.
        if ((16711680 & keyCodes) == 0 || e.getPointerId(0) != owner.activePointerId) {
            return;
        }
        int pointerIndex = e.findPointerIndex(owner.activePointerId);
        float x = e.getX(pointerIndex);
        float y = e.getY(pointerIndex);
        owner.initialX = x;
        owner.initialY = y;
        owner.dy = 0.0f;
        owner.dx = 0.0f;
        scrollListener.getClass();
    }
}
