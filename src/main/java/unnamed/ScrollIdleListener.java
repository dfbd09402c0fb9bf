/*
 * Calls snapToCenter once a RecyclerView settles after real movement: any nonzero scroll delta
 * sets scrolling, and the next idle state (0) clears it and snaps, so idling without movement
 * never snaps.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends OnScrollListener {
    public CenterSnapHelper idleCallback;
    public boolean scrolling;

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState == 0 && this.scrolling) {
            this.scrolling = false;
            this.idleCallback.snapToCenter();
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        this.scrolling = true;
    }
}
