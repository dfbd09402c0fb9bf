/*
 * Immutable rectangle in double coordinates, with a union operation and exact value equality.
 */
package unnamed;

/**
 * An axis-aligned rectangle on a page in double coordinates: its top-left corner (x, y) and its
 * size. Value class: equality and hash cover all four numbers.
 */
public final class PageRect {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public PageRect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The smallest rectangle that holds both this one and other. */
    public final PageRect union(PageRect other) {
        // Example: (0, 0, 10, 10) and (5, 5, 10, 10) give left 0, top 0, right 15 and bottom 15,
        // so the result is (0, 0, 15, 15).
        double left = Math.min(x, other.x);
        double top = Math.min(y, other.y);
        double right = Math.max(x + width, other.x + other.width);
        double bottom = Math.max(y + height, other.y + other.height);
        // Right and bottom are edges, so they are turned back into a width and height by
        // subtracting left and top.
        return new PageRect(left, top, right - left, bottom - top);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageRect)) {
            return false;
        }
        PageRect that = (PageRect) other;
        // Double.compare makes NaN equal to itself and 0.0 unequal to -0.0, consistent with the
        // Double.hashCode values that hashCode uses.
        return Double.compare(x, that.x) == 0 && Double.compare(y, that.y) == 0
                && Double.compare(width, that.width) == 0 && Double.compare(height, that.height) == 0;
    }

    @Override
    public int hashCode() {
        // Folds in each number with a multiplier of 31, in the same order that equals checks them.
        int result = Double.hashCode(x);
        result = result * 31 + Double.hashCode(y);
        result = result * 31 + Double.hashCode(width);
        return result * 31 + Double.hashCode(height);
    }

    @Override
    public String toString() {
        return "PageRect(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ")";
    }
}
