/*
 * Mutable left and top pair, zero by default. readPosition overwrites both from a holder's item
 * view; only those two edges are stored.
 */
package unnamed;

import android.view.View;

public final class ViewPosition {
    public int left;
    public int top;

    public ViewPosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public void readPosition(AnimatedHolder holder) {
        View holderView = holder.itemView;
        left = holderView.getLeft();
        top = holderView.getTop();
        holderView.getRight();
        holderView.getBottom();
    }

    public ViewPosition() {
        this(0, 0);
    }
}
