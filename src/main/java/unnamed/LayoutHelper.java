/*
 * Reads the start and end bounds of a RecyclerView layout manager, and of its children, along one
 * axis picked by kind. Each child edge is widened by its margin and includes decorations, while
 * the parent bounds are narrowed by padding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The positions a bounds check compares, taken from a RecyclerView layout manager along one axis:
 * kind 0 horizontal (left to right), any other kind vertical (top to bottom). Bounds include the
 * children's margins and exclude the parent's padding.
 */
public final class LayoutHelper {
    public final byte kind;
    public final RecyclerView.LayoutManager layout;

    public LayoutHelper(RecyclerView.LayoutManager layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    public final int getStartBound() {
        // The first usable pixel is the padding on the start side.
        return this.kind == 0 ? this.layout.getPaddingLeft() : this.layout.getPaddingTop();
    }

    public final int getEndBound() {
        // For example, width 1080 with paddingRight 24 gives an end bound of 1056.
        return this.kind == 0 ? this.layout.getWidth() - this.layout.getPaddingRight()
                : this.layout.getHeight() - this.layout.getPaddingBottom();
    }

    public final int getChildStart(View child) {
        // Children of a RecyclerView carry RecyclerView.LayoutParams, so the margins can be read
        // here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The decorated edge already includes item decorations, and subtracting the margin moves
        // it further out. For example, decorated left 40 with leftMargin 8 gives 32.
        return this.kind == 0 ? this.layout.getDecoratedLeft(child) - params.leftMargin
                : this.layout.getDecoratedTop(child) - params.topMargin;
    }

    public final int getChildEnd(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Mirrors getChildStart: the margin is added on the end side, so decorated right 200 with
        // rightMargin 8 gives 208.
        return this.kind == 0 ? this.layout.getDecoratedRight(child) + params.rightMargin
                : this.layout.getDecoratedBottom(child) + params.bottomMargin;
    }
}
