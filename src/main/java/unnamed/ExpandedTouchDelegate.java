/*
 * Forwards touches in an enlarged area to one delegate view and tracks whether the current gesture
 * began inside that area. A down event inside delegateRect sets pressed; up, move and cancel are
 * forwarded only while pressed, and cancel clears it. Forwarded events are moved into the view's
 * coordinates, or to its center when they are inside but miss hitRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

public final class ExpandedTouchDelegate extends TouchDelegate {
    public View delegateView;
    public Rect delegateRect;
    public Rect hitRect;
    public Rect slopRect;
    public int slop;
    public boolean pressed;

    public ExpandedTouchDelegate(Rect rect, View view) {
        super(rect, view);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Rect hitRect = this.hitRect;
        View view = this.delegateView;
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int action = motionEvent.getAction();
        boolean sendToDelegate = true;
        boolean inside;
        // Action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel; any other action, such
        // as a second pointer going down, is never forwarded.
        if (action != 0) {
            if (action != 1 && action != 2) {
                if (action != 3) {
                    inside = true;
                    sendToDelegate = false;
                } else {
                    sendToDelegate = this.pressed;
                    this.pressed = false;
                    inside = true;
                }
            } else {
                sendToDelegate = this.pressed;
                // A pressed gesture that leaves the slop area no longer counts as inside.
                inside = !sendToDelegate || this.slopRect.contains(x, y);
            }
        } else if (this.delegateRect.contains(x, y)) {
            this.pressed = true;
            inside = true;
        } else {
            this.pressed = false;
            inside = true;
            sendToDelegate = false;
        }
        if (sendToDelegate) {
            // An event that left the slop area keeps its true offset and so lands outside the
            // view. Example: with hitRect left 10 and top 20, a touch at (15, 30) becomes (5, 10).
            if (inside && !hitRect.contains(x, y)) {
                motionEvent.setLocation(view.getWidth() / 2, view.getHeight() / 2);
            } else {
                motionEvent.setLocation(x - hitRect.left, y - hitRect.top);
            }
            return view.dispatchTouchEvent(motionEvent);
        }
        return false;
    }
}
