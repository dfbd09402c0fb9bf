package unnamed;

import android.view.View;

/**
 * Callbacks for handling touch events in a nested scrolling context.
 * Each callback receives the nested scroll type.
 */
public interface NestedScrollCallbacks {

    /**
     * A nested scroll has been accepted.
     *
     * @param child  the direct child containing the target
     * @param target the view that initiated the nested scroll
     * @param axes   the axes for nested scrolling
     * @param type   the nested scroll type
     */
    void onNestedScrollAccepted(View child, View target, int axes, int type);

    /**
     * A nested scroll has ended.
     *
     * @param target the view that initiated the nested scroll
     * @param type   the nested scroll type
     */
    void onStopNestedScroll(View target, int type);

    /**
     * A nested scroll is about to be applied by the target.
     *
     * @param target   the view that initiated the nested scroll
     * @param dx       horizontal scroll distance
     * @param dy       vertical scroll distance
     * @param consumed receives the distance consumed by this view
     * @param type     the nested scroll type
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    /**
     * A nested scroll has been applied by the target.
     *
     * @param target       the view that initiated the nested scroll
     * @param dxConsumed   horizontal distance already consumed by the target
     * @param dyConsumed   vertical distance already consumed by the target
     * @param dxUnconsumed horizontal distance not consumed by the target
     * @param dyUnconsumed vertical distance not consumed by the target
     * @param type         the nested scroll type
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    /**
     * A nested scroll is starting.
     *
     * @param child  the direct child containing the target
     * @param target the view that initiated the nested scroll
     * @param axes   the axes for nested scrolling
     * @param type   the nested scroll type
     * @return true if the container wants to accept the nested scroll
     */
    boolean onStartNestedScroll(View child, View target, int axes, int type);
}
