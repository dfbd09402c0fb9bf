/*
 * Scrolls a RecyclerView so that the child whose center is nearest the container's center becomes
 * centered. snapToCenter picks that child with findCenterView on one axis, asks calculateDistance
 * for the signed offset on each scrollable axis, and passes any nonzero offsets to the view. The
 * two OrientationHelper fields are caches shared by these steps and are rebuilt whenever a
 * different layout manager is passed in.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class CenterSnapHelper extends SnapBase {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    public RecyclerView recyclerView;

    /**
     * Returns the signed distance from the child's center to the padded container's center; a
     * positive value means the child lies past the center. Example: decorated start 100 and size
     * 50 give 125, padding start 0 and total space 200 give 100, so the result is 25. Halves are
     * truncated by integer division.
     */
    public static int distanceToCenter(View targetView, OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(targetView);
        int childCenter = childStart + helper.getDecoratedMeasurement(targetView) / 2;
        int containerStart = helper.getStartAfterPadding();
        int containerCenter = containerStart + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    /**
     * Scans every attached child and returns null when there are none. The strict less-than keeps
     * the first child in layout order on a tie, and starting from Integer.MAX_VALUE makes the
     * first child win at once.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        } else {
            View closestChild = null;
            int containerStart = helper.getStartAfterPadding();
            int containerCenter = containerStart + helper.getTotalSpace() / 2;

            int absClosest = Integer.MAX_VALUE;

            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                int childStart = helper.getDecoratedStart(child);
                int childCenter = childStart + helper.getDecoratedMeasurement(child) / 2;
                int absDistance = Math.abs(childCenter - containerCenter);
                if (absDistance < absClosest) {
                    absClosest = absDistance;
                    closestChild = child;
                }
            }

            return closestChild;
        }
    }

    /**
     * An axis the layout manager cannot scroll gets 0, so the result never asks for movement along
     * a fixed axis.
     */
    public final int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, this.getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, this.getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * Reuses the cached helper only while it belongs to the same layout manager; otherwise it
     * creates and caches a new one.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = horizontalHelper;
        if (helper != null) {
            if (helper.getLayoutManager() == layoutManager) {
                return helper;
            }
        }

        return (horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager));
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = verticalHelper;
        if (helper != null) {
            if (helper.getLayoutManager() == layoutManager) {
                return helper;
            }
        }

        return (verticalHelper = OrientationHelper.createVerticalHelper(layoutManager));
    }

    public final void snapToCenter() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View centerView;
                // When both axes scroll, only the vertical axis is used to choose the center view.
                if (layoutManager.canScrollVertically()) {
                    centerView = findCenterView(layoutManager, this.getVerticalHelper(layoutManager));
                } else {
                    if (layoutManager.canScrollHorizontally()) {
                        centerView = findCenterView(layoutManager, this.getHorizontalHelper(layoutManager));
                    } else {
                        centerView = null;
                    }
                }

                if (centerView != null) {
                    int[] distances = this.calculateDistance(layoutManager, centerView);
                    int dx = distances[0];
                    // Skips the scroll when the view is already centered.
                    if (dx != 0 || distances[1] != 0) {
                        this.recyclerView.g0(dx, distances[1], false);
                    }
                }
            }
        }
    }
}
