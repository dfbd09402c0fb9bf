/*
 * An immutable width and height in page units, with value equality.
 */
package unnamed;

/**
 * The size of a written page (of song text or notation) in its own units: text lines are laid
 * out against it, and annotations store it as their "writtenPage" to scale with it.
 */
public final class PageSize {
    public final double width;
    public final double height;

    public PageSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageSize)) {
            return false;
        }
        PageSize that = (PageSize) other;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which keeps equals
        // consistent with Double.hashCode.
        return Double.compare(width, that.width) == 0 && Double.compare(height, that.height) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(width) * 31 + Double.hashCode(height);
    }

    @Override
    public String toString() {
        return "PageSize(width=" + width + ", height=" + height + ")";
    }
}
