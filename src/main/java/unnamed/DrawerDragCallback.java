/*
 * Drag callback for one edge of a DrawerLayout, given as gravity 3 or 5 (left or right). It
 * decides which drawer views may be captured, clamps their horizontal position, turns each move
 * into an open fraction, and on release settles the view fully open or closed. dragHelper must be
 * set before drags start, since state changes, releases and edge drags use it.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.invoke.VarHandle;

public final class DrawerDragCallback extends ViewDragCallback {
    public DrawerDragCallback(DrawerLayout parent, int gravity) {
        this.parent = parent;
        RunnableTask2 task = new RunnableTask2((byte) 5);
        task.callback = this;
        // Publishes the task's callback write before the task is stored in the final field.
        VarHandle.storeStoreFence();
        this.closeRunnable = task;
        this.edgeGravity = (byte)gravity;
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        ((DrawerParams)capturedChild.getLayoutParams()).peeking = false;
        // Closes the drawer on the opposite edge: 5 for a left-edge callback, 3 for any other.
        int otherGravity = this.edgeGravity == 3 ? 5 : 3;
        DrawerLayout drawer = this.parent;
        View toCollapse = drawer.findDrawerWithGravity(otherGravity);
        if (toCollapse != null) {
            drawer.closeDrawer(toCollapse, true);
        }

    }

    @Override
    public final void onViewDragStateChanged(int state) {
        View viewForGravity = dragHelper.capturedView;
        parent.q(viewForGravity, state);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int l, int t) {
        int childWidth = changedView.getWidth();
        DrawerLayout drawer = this.parent;
        boolean isLeftDrawer = drawer.checkDrawerViewAbsoluteGravity(changedView, 3);
        // childLeft is the visible width: a 300 px left drawer at l = -150 shows 150, and a right
        // drawer at l = 850 in a 1000 px parent shows 150, giving offset 0.5 either way.
        float childLeft = isLeftDrawer ? (float)(l + childWidth) : (float)drawer.getWidth() - (float)l;
        float offset = childLeft / (float)childWidth;
        drawer.setDrawerViewOffset(changedView, offset);
        // A fully closed drawer (offset 0) is made invisible; any visible part keeps it visible.
        changedView.setVisibility(offset == (float)0 ? 4 : 0);
        drawer.invalidate();
    }

    @Override
    public final boolean canCapture(View child, int pointerId) {
        return !DrawerLayout.k(child) ? false : parent.checkDrawerViewAbsoluteGravity(child, edgeGravity) && parent.getDrawerLockMode(child) == 0;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        int[] LAYOUT_DIRECTIONS = DrawerLayout.C;
        float offset = ((DrawerParams)releasedChild.getLayoutParams()).onScreen;
        int childWidth = releasedChild.getWidth();
        int left;
        DrawerLayout drawer = this.parent;
        if (drawer.checkDrawerViewAbsoluteGravity(releasedChild, 3)) {
            // Settles open at 0 on a rightward fling, or at zero velocity with more than half
            // shown; e.g. offset 0.6 at zero velocity opens, otherwise it closes at -width.
            left = xVelocity > (float)0 || xVelocity == (float)0 && offset > 0.5F ? 0 : -childWidth;
        } else {
            int width = drawer.getWidth();
            // Mirror rule for a right drawer: a leftward fling or more than half shown settles at
            // parentWidth - childWidth, else at parentWidth, off-screen.
            if (xVelocity < (float)0 || xVelocity == (float)0 && offset > 0.5F) {
                width -= childWidth;
            }

            left = width;
        }

        dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
        drawer.invalidate();
    }

    @Override
    public final int clampHorizontal(View child, int left) {
        DrawerLayout drawer = parent;
        // A left drawer stays between -width (hidden) and 0 (open); a right drawer stays between
        // parentWidth - width and parentWidth, so dragging a 300 px drawer in a 1000 px parent to
        // 500 clamps to 700.
        if (drawer.checkDrawerViewAbsoluteGravity(child, 3)) {
            return Math.max(-child.getWidth(), Math.min(left, 0));
        } else {
            int width = drawer.getWidth();
            return Math.max(width - child.getWidth(), Math.min(left, width));
        }
    }

    @Override
    public final int getHorizontalDragRange(View child) {
        return DrawerLayout.k(child) ? child.getWidth() : 0;
    }

    @Override
    public final void onEdgeDrag(int edgeFlags, int pointerId) {
        DrawerLayout drawer = parent;
        View toCapture;
        // The low edge bit picks the gravity-3 drawer, otherwise the gravity-5 one; it is captured
        // only if found and its lock mode is 0.
        if ((edgeFlags & 1) == 1) {
            toCapture = drawer.findDrawerWithGravity(3);
        } else {
            toCapture = drawer.findDrawerWithGravity(5);
        }

        if (toCapture != null && drawer.getDrawerLockMode(toCapture) == 0) {
            dragHelper.captureChildView(toCapture, pointerId);
        }

    }

    @Override
    public final void onIdle() {
        parent.postDelayed(closeRunnable, 160L);
    }

    public final byte edgeGravity;
    public final RunnableTask2 closeRunnable;
    public final DrawerLayout parent;
    public DragHelper dragHelper;
}
