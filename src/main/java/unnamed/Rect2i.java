/*
 * Immutable whole-cell rectangle with value equality. Because right and bottom are exclusive,
 * width is right minus left and height is bottom minus top, so Rect2i(0, 0, 4, 3) covers 4 by 3,
 * which is 12 cells.
 */
package unnamed;

/**
 * A rectangle of whole cells: left and top inclusive, right and bottom exclusive. Equal when all
 * four edges are.
 */
public final class Rect2i {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Rect2i(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rect2i)) {
            return false;
        }
        Rect2i that = (Rect2i) other;
        // No normalisation: a rectangle whose left exceeds its right is kept and compared as
        // given.
        return this.left == that.left && this.top == that.top && this.right == that.right && this.bottom == that.bottom;
    }

    @Override
    public final int hashCode() {
        // Combines the four edges with a multiplier of 31 in declaration order; int overflow
        // simply wraps.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        return "Rect2i(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
