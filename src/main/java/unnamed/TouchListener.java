/*
 * A contract for a component that decides whether to take touch events, handles them and can be
 * locked.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {
    void handleTouch(MotionEvent motionEvent);

    void setLocked(boolean z);

    boolean shouldIntercept(MotionEvent motionEvent);
}
