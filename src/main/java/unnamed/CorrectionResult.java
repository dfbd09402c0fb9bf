/*
 * Holds the outcome of correcting a page photo as an immutable value that compares by its fields.
 */
package unnamed;

import java.util.Objects;

/**
 * What correcting a page photo did: the page outline (in the coordinates the caller gave the
 * outline in, null when none was found), the deskew rotation in degrees, whether the outline was
 * the user's, and whether the page was cropped to its content. The default result (no outline, no
 * rotation, no flags) means nothing was corrected.
 */
public final class CorrectionResult {
    public final PageQuad quad;
    public final double rotation;
    public final boolean userQuad;
    public final boolean cropped;

    public CorrectionResult(PageQuad quad, double rotation, boolean userQuad, boolean cropped) {
        this.quad = quad;
        this.rotation = rotation;
        this.userQuad = userQuad;
        this.cropped = cropped;
    }

    public CorrectionResult() {
        this(null, 0.0, false, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CorrectionResult)) {
            return false;
        }
        CorrectionResult that = (CorrectionResult) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the boxed Double hash that Objects.hash uses, so equal results hash alike.
        return Objects.equals(quad, that.quad) && Double.compare(rotation, that.rotation) == 0
                && userQuad == that.userQuad && cropped == that.cropped;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null quad, as equals does.
        return Objects.hash(quad, rotation, userQuad, cropped);
    }

    @Override
    public String toString() {
        return "CorrectionResult(quad=" + quad + ", rotation=" + rotation + ", userQuad=" + userQuad
                + ", cropped=" + cropped + ")";
    }
}
