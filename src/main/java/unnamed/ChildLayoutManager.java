/*
 * Wraps a RecyclerView layout manager so measuring code can ask for its size, measure modes and
 * padding, move all children at once, and read a child's edges with item decorations included. The
 * instance methods only pass calls on, while the static edge getters read each child's own layout
 * params and need no manager.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout manager an OrientationHelper measures against: a RecyclerView layout manager seen
 * through its public API. Its children must carry ChildLayoutParams (the manager's
 * generate*LayoutParams make them), whose decoration insets the static edge getters read.
 */
public class ChildLayoutManager {
    public final RecyclerView.LayoutManager layoutManager;

    public ChildLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Left edge of the child minus its left decoration inset. */
    public static int getDecoratedLeft(View child) {
        // A child at left 100 with a left inset of 8 has a decorated left of 92; a child whose
        // params are not ChildLayoutParams fails with ClassCastException.
        return child.getLeft() - ((ChildLayoutParams) child.getLayoutParams()).decorInsets.left;
    }

    /** Top edge of the child minus its top decoration inset. */
    public static int getDecoratedTop(View child) {
        return child.getTop() - ((ChildLayoutParams) child.getLayoutParams()).decorInsets.top;
    }

    /** Right edge of the child plus its right decoration inset. */
    public static int getDecoratedRight(View child) {
        // Right and bottom add their insets, so a child right of 300 with inset 8 reaches 308.
        return child.getRight() + ((ChildLayoutParams) child.getLayoutParams()).decorInsets.right;
    }

    /** Bottom edge of the child plus its bottom decoration inset. */
    public static int getDecoratedBottom(View child) {
        return child.getBottom() + ((ChildLayoutParams) child.getLayoutParams()).decorInsets.bottom;
    }

    public int getWidth() {
        return layoutManager.getWidth();
    }

    public int getHeight() {
        return layoutManager.getHeight();
    }

    public int getWidthMode() {
        // Returns a View.MeasureSpec mode such as EXACTLY or UNSPECIFIED.
        return layoutManager.getWidthMode();
    }

    public int getHeightMode() {
        return layoutManager.getHeightMode();
    }

    public int getPaddingLeft() {
        return layoutManager.getPaddingLeft();
    }

    public int getPaddingTop() {
        return layoutManager.getPaddingTop();
    }

    public int getPaddingRight() {
        return layoutManager.getPaddingRight();
    }

    public int getPaddingBottom() {
        return layoutManager.getPaddingBottom();
    }

    /** Decorated bounds of the child after its transform (rotation, scale, translation), into out. */
    public void getTransformedBounds(Rect out, View child) {
        // true asks RecyclerView to include decoration insets; out comes first here but last in
        // the library call.
        layoutManager.getTransformedBoundingBox(child, true, out);
    }

    public void offsetChildrenHorizontal(int dx) {
        // Shifts every attached child by dx pixels without running a layout pass.
        layoutManager.offsetChildrenHorizontal(dx);
    }

    public void offsetChildrenVertical(int dy) {
        layoutManager.offsetChildrenVertical(dy);
    }
}
