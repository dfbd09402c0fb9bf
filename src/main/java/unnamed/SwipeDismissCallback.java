/*
 * Drag callback for a SwipeDismissBehavior. onViewCaptured records the pointer and the view's left
 * edge as initialX, which every later step measures from. clampHorizontal limits dragging to the
 * behaviour's swipe direction, onPositionChanged fades the view with distance, and onFling snaps
 * back or settles one width away and dismisses. activePointerId restricts recapture to the same
 * pointer until a fling resets it to -1, and state changes pause or restore a transient bar's
 * timeout.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;

public final class SwipeDismissCallback extends ViewDragCallback {
    public int initialX;
    public int activePointerId;
    public SwipeDismissBehavior swipeBehavior;

    /**
     * Accepts any pointer while activePointerId is -1, or the same pointer again, and then defers
     * to canSwipeDismissView.
     */
    @Override
    public final boolean canCapture(View child, int pointerId) {
        boolean allowed = true;
        if(this.activePointerId != -1 && this.activePointerId != pointerId) {
            allowed = false;
        }
        return allowed && this.swipeBehavior.canSwipeDismissView(child);
    }

    /**
     * Direction 0 allows movement only toward the end edge (right in LTR, left in RTL), 1 only
     * toward the start, and other values both ways, each up to one width from initialX. For
     * example, LTR direction 0 with initialX 0 and width 300 clamps left to 0..300.
     */
    @Override
    public final int clampHorizontal(View child, int left) {
        int min;
        int rtl;
        // max first serves as a flag that only the LTR path of direction 0 clears, and is then
        // reused as the upper bound.
        int max = 1;
        WeakHashMap viewMap = tl1.a;
        if(child.getLayoutDirection() == 1) {
            rtl = 1;
        }
        else {
            rtl = 0;
        }
        SwipeDismissBehavior behavior = this.swipeBehavior;
        if(behavior.swipeDirection == 0) {
            if(rtl != 0) {
                min = this.initialX - child.getWidth();
            }
            else {
                max = 0;
                min = this.initialX;
            }
            if(max != 0) {
                max = this.initialX;
            }
            else {
                max = child.getWidth() + this.initialX;
            }
        }
        else if(behavior.swipeDirection == 1) {
            if(rtl != 0) {
                min = this.initialX;
                max = child.getWidth() + this.initialX;
            }
            else {
                min = this.initialX - child.getWidth();
                max = this.initialX;
            }
        }
        else {
            min = this.initialX - child.getWidth();
            max = this.initialX + child.getWidth();
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampVertical(View child, int top) {
        // Vertical movement is pinned to the current top.
        return child.getTop();
    }

    @Override
    public final int getHorizontalDragRange(View child) {
        return child.getWidth();
    }

    /**
     * With non-zero velocity, direction 2 accepts either sign, 0 and 1 accept only the sign
     * matching their allowed side, and other values accept none, so rejected flings snap back.
     * With zero velocity, the view dismisses once it has moved at least half its width, e.g. 150
     * for width 300.
     */
    @Override
    public final void onFling(View child, float xVel, float yVel) {
        this.activePointerId = -1;
        int width = child.getWidth();
        SwipeDismissBehavior behavior = this.swipeBehavior;
        boolean dismiss = false;
        int targetLeft;
        decide: {
            if(xVel != 0.0f) {
                WeakHashMap viewMap = tl1.a;
                int rtl;
                if(child.getLayoutDirection() == 1) {
                    rtl = 1;
                }
                else {
                    rtl = 0;
                }
                int direction = behavior.swipeDirection;
                // A fling against the allowed swipe direction snaps back
                if(direction != 2 && (direction == 0 ? rtl != 0 ? !(xVel < 0.0f) : !(xVel > 0.0f)
                        : direction != 1 || (rtl != 0 ? !(xVel > 0.0f) : !(xVel < 0.0f)))) {
                    targetLeft = this.initialX;
                    break decide;
                }
            }
            else {
                int offset = child.getLeft() - this.initialX;
                int threshold = Math.round(((float)child.getWidth()) * 0.5f);
                if(Math.abs(offset) < threshold) {
                    targetLeft = this.initialX;
                    break decide;
                }
            }
            // A leftward fling targets one width left of initialX. Otherwise the side follows the
            // view's position, e.g. initialX 0, width 300 and left 40 give 300.
            if(!(xVel < 0.0f)) {
                int left = child.getLeft();
                int initialX = this.initialX;
                if(left >= initialX) {
                    targetLeft = initialX + width;
                }
                else {
                    targetLeft = this.initialX - width;
                }
            }
            else {
                targetLeft = this.initialX - width;
            }
            dismiss = true;
        }
        // When settleCapturedViewAt returns true, a DismissSettleTask carrying the dismiss
        // decision is posted on the animation timeline. Otherwise a dismissal is reported to the
        // listener at once.
        if(behavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            DismissSettleTask task = new DismissSettleTask();
            task.behavior = behavior;
            task.view = child;
            task.dismiss = dismiss;
            VarHandle.storeStoreFence();
            WeakHashMap viewMap = tl1.a;
            child.postOnAnimation(task);
            return;
        }
        if(dismiss) {
            TaggedHolder listener = behavior.listener;
            if(listener != null) {
                listener.hideView(child);
            }
        }
    }

    @Override
    public final void onPositionChanged(View child, int left, int top) {
        // Alpha stays 1 up to alphaStartSwipeDistance widths from initialX, drops to 0 beyond
        // alphaEndSwipeDistance widths, and is linear between. For example, width 200 with factors
        // 0.1 and 0.6 gives 20 and 120, so distance 70 yields 0.5.
        float startDistance = ((float)child.getWidth()) * this.swipeBehavior.alphaStartSwipeDistance;
        float endDistance = ((float)child.getWidth()) * this.swipeBehavior.alphaEndSwipeDistance;
        float distance = ((float)Math.abs(left - this.initialX));
        if(distance <= startDistance) {
            child.setAlpha(1.0f);
        }
        else if(distance >= endDistance) {
            child.setAlpha(0.0f);
        }
        else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - (distance - startDistance) / (endDistance - startDistance)), 1.0f));
        }
    }

    /**
     * State 0 restores the bar's timeout and states 1 and 2 pause it. Other states, or a missing
     * listener, do nothing.
     */
    @Override
    public final void onStateChanged(int state) {
        TaggedHolder listener = this.swipeBehavior.listener;
        if(listener != null) {
            StateHolder managerCallback = ((TransientBarHost)listener.payload).managerCallback;
            switch(state) {
                case 0: {
                    SpanSet.getInstance().restoreTimeout(managerCallback);
                    return;
                }
                case 1: 
                case 2: {
                    SpanSet.getInstance().pauseTimeout(managerCallback);
                }
            }
        }
    }

    /**
     * requestingDisallowInterceptTouchEvent is true only while the parent's request call runs.
     */
    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        this.initialX = child.getLeft();
        ViewParent parent = child.getParent();
        if(parent != null) {
            this.swipeBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.swipeBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }
}
