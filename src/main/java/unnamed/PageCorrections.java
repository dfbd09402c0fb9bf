/*
 * Immutable value recording one photo's correction steps. equals and hashCode cover all four
 * fields, so a changed rotation or a changed corner set gives an unequal value.
 */
package unnamed;

/**
 * What was done to a captured photo to turn it into the corrected page: the marked page corners
 * (null when none were marked), the rotation in degrees, whether the photo was cropped to them
 * and whether the marked corners are the page's own. CaptureViewModel keeps these in the saved
 * state as "page", "rotation", "cropped" and "pageMarked".
 */
public final class PageCorrections {
    public final PageQuad quad;
    public final double rotation;
    public final boolean cropped;
    public final boolean pageMarked;

    public PageCorrections(PageQuad quad, double rotation, boolean cropped, boolean pageMarked) {
        this.quad = quad;
        this.rotation = rotation;
        this.cropped = cropped;
        this.pageMarked = pageMarked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageCorrections)) {
            return false;
        }
        PageCorrections that = (PageCorrections) other;
        // quad may be null and is compared through Equality.areEqual. rotation uses
        // Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        return Equality.areEqual(this.quad, that.quad) && Double.compare(this.rotation, that.rotation) == 0
                && this.cropped == that.cropped && this.pageMarked == that.pageMarked;
    }

    @Override
    public final int hashCode() {
        // A null quad contributes 0; each further field is folded in with the usual multiplier of
        // 31, in the same order that equals compares them.
        int result = this.quad == null ? 0 : this.quad.hashCode();
        result = result * 31 + Double.hashCode(this.rotation);
        result = result * 31 + Boolean.hashCode(this.cropped);
        return result * 31 + Boolean.hashCode(this.pageMarked);
    }

    @Override
    public final String toString() {
        return "PageCorrections(quad=" + this.quad + ", rotation=" + this.rotation + ", cropped=" + this.cropped
                + ", pageMarked=" + this.pageMarked + ")";
    }
}
