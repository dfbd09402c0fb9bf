/*
 * An immutable width-and-height pair in pixels, compared by value so it can key maps and sets.
 */
package unnamed;

public final class PixelSize {
    public final int height;
    public final int width;

    /**
     * The first argument is width and the second is height.
     */
    public PixelSize(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelSize)) {
            return false;
        }
        PixelSize pageSize2 = (PixelSize) other;
        // Equal only when both dimensions match, so 2×3 and 3×2 are different sizes.
        return this.width == pageSize2.width && this.height == pageSize2.height;
    }

    public final int hashCode() {
        // The hash is 31 × width + height; for example, width 2 and height 3 give 65.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    public final String toString() {
        return "PixelSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
