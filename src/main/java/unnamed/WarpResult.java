/*
 * Immutable result of page detection with value equality. equals, hashCode and toString read the
 * matrix inside transform by content, and scaledTo carries a result over to another decode of the
 * same photo.
 */
package unnamed;

import java.util.Objects;

/**
 * The page found in a photo and how to straighten it (ExportFactory.estimateQuadTransform).
 * transform is a TaggedHolder of kind 2 holding a row-major 3x3 matrix that maps photo pixels to
 * pixels of the straightened page of width x height. quad is the page outline in photo pixels,
 * rotation the deskew in degrees, cropped whether the page was cropped to its content, and
 * userQuad whether the outline came from the user instead of the detection. sourceWidth and
 * sourceHeight are the size of the photo the result was computed on.
 */
public final class WarpResult {
    public final TaggedHolder transform;
    public final int width;
    public final int height;
    public final PageQuad quad;
    public final double rotation;
    public final boolean cropped;
    public final int sourceWidth;
    public final int sourceHeight;
    public final boolean userQuad;

    public WarpResult(TaggedHolder transform, int width, int height, PageQuad quad, double rotation,
            boolean cropped, int sourceWidth, int sourceHeight, boolean userQuad) {
        this.transform = transform;
        this.width = width;
        this.height = height;
        this.quad = quad;
        this.rotation = rotation;
        this.cropped = cropped;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.userQuad = userQuad;
    }

    /**
     * The same result for the photo decoded at newWidth x newHeight instead: outline, output size
     * and transform are scaled along, so the page keeps the resolution of the larger decode.
     */
    public final WarpResult scaledTo(int newWidth, int newHeight) {
        // These are the scale factors from the old decode to the new one: a result computed on
        // 1000x750 and decoded again at 4000x3000 gets sx = sy = 4.
        double sx = (double) newWidth / sourceWidth;
        double sy = (double) newHeight / sourceHeight;
        // With sx = sy = 4, the scaled matrix multiplies the translations m[2] and m[5] by 4,
        // divides the perspective terms m[6] and m[7] by 4 and keeps the rest; unequal factors
        // also change m[1] and m[3].
        double[] m = (double[]) transform.payload;
        // S * M * S^-1 with S = diag(sx, sy, 1): input and output coordinates scale alike.
        double[] scaled = {
            m[0], m[1] * sx / sy, m[2] * sx,
            m[3] * sy / sx, m[4], m[5] * sy,
            m[6] / sx, m[7] / sy, m[8]
        };
        // An absent outline stays absent; otherwise its corners are scaled by the same factors as
        // the matrix, so outline and transform stay in step.
        PageQuad scaledQuad = null;
        if (quad != null) {
            CallbackAdapter scale = new CallbackAdapter((byte) 23);
            scale.target = new double[] {sx, sy};
            scaledQuad = quad.mapPoints(scale);
        }
        // The output size is rounded to whole pixels: at sx = 1.5, a width of 850 gives 1275, and
        // a width of 333 gives 499.5, which rounds to 500. The new decode becomes the source size,
        // so a later scaledTo call measures from it.
        return new WarpResult(new TaggedHolder(scaled, (byte) 2), (int) Math.round(width * sx),
                (int) Math.round(height * sy), scaledQuad, rotation, cropped, newWidth, newHeight, userQuad);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WarpResult)) {
            return false;
        }
        WarpResult that = (WarpResult) other;
        // The matrix is compared by content rather than by holder, and rotation with
        // Double.compare, so two results computed separately from the same numbers are equal.
        return width == that.width && height == that.height && Double.compare(rotation, that.rotation) == 0
                && cropped == that.cropped && sourceWidth == that.sourceWidth
                && sourceHeight == that.sourceHeight && userQuad == that.userQuad
                && Objects.equals(quad, that.quad)
                && java.util.Arrays.equals((double[]) transform.payload, (double[]) that.transform.payload);
    }

    @Override
    public int hashCode() {
        // Hashes the matrix content the same way equals compares it, so equal results get equal
        // hashes.
        return Objects.hash(width, height, quad, rotation, cropped, sourceWidth, sourceHeight, userQuad,
                java.util.Arrays.hashCode((double[]) transform.payload));
    }

    @Override
    public String toString() {
        return "WarpResult(transform=" + java.util.Arrays.toString((double[]) transform.payload)
                + ", width=" + width + ", height=" + height + ", quad=" + quad + ", rotation=" + rotation
                + ", cropped=" + cropped + ", sourceWidth=" + sourceWidth + ", sourceHeight=" + sourceHeight
                + ", userQuad=" + userQuad + ")";
    }
}
