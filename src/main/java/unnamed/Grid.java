/*
 * Holds a luminance image and provides two steps of page detection: a binarisation threshold and a
 * projective resampling. threshold builds a 256-bin histogram and picks the split with the largest
 * between-class variance. warp maps each output cell back through the inverse 3x3 matrix and reads
 * the nearest source cell, optionally masked by a polygon. The constructor's length check is what
 * lets both methods index values as y * width + x.
 */
package unnamed;

import java.util.List;

/**
 * A grey image for page detection: width x height luminance values (0 black to 255 white), row
 * by row.
 */
public final class Grid {
    public final int width;
    public final int height;
    public final int[] values;

    public Grid(int width, int height, int[] values) {
        // Rejects arrays whose length does not match the size, so every in-range x and y indexes a
        // real value.
        if (values.length != width * height) {
            throw new IllegalArgumentException("Expected " + width * height + " values but got " + values.length);
        }
        this.width = width;
        this.height = height;
        this.values = values;
    }

    /**
     * The luminance that best separates dark from bright values (Otsu's method): values at or
     * below it count as dark (ink, background), values above it as bright (paper). Null when there
     * is nothing to separate, i.e. every value is the same.
     */
    public final Integer threshold() {
        int[] histogram = new int[256];
        for (int value : values) {
            // Values outside 0..255 are clamped into the end bins instead of failing.
            histogram[Math.max(0, Math.min(255, value))]++;
        }
        int total = values.length;
        double sumAll = 0.0;
        for (int i = 0; i < 256; i++) {
            sumAll += (double) i * histogram[i];
        }
        double sumDark = 0.0;
        int countDark = 0;
        double bestVariance = -1.0;
        Integer best = null;
        // t stops at 254, because a threshold of 255 would leave nothing bright.
        for (int t = 0; t < 255; t++) {
            countDark += histogram[t];
            // Skipping the leading empty bins avoids dividing by zero in meanDark.
            if (countDark == 0) {
                continue;
            }
            int countBright = total - countDark;
            // Once every value is dark, no higher t can split the values, so the search ends. With
            // only one distinct value this happens before any best is set, so the result is null;
            // an empty grid also gives null.
            if (countBright == 0) {
                break;
            }
            // This is added after the checks; a skipped bin is empty, so nothing is lost.
            sumDark += (double) t * histogram[t];
            double meanDark = sumDark / countDark;
            double meanBright = (sumAll - sumDark) / countBright;
            double difference = meanDark - meanBright;
            // Between-class variance up to a constant factor: countDark * countBright * (mean
            // difference)^2. For values {0, 255}, t = 0 gives 1 * 1 * 255^2 = 65025, and every
            // later t gives the same, so best stays 0.
            double variance = (double) countDark * countBright * difference * difference;
            // The strict > keeps the lowest t among equal variances.
            if (variance > bestVariance) {
                bestVariance = variance;
                best = Integer.valueOf(t);
            }
        }
        return best;
    }

    /**
     * This image seen through transform (a TaggedHolder of kind 2 with a row-major 3x3 matrix that
     * maps this grid's coordinates to the result's) as a grid of newWidth x newHeight, sampled at
     * the nearest cell. Cells that fall outside this grid, or outside quad when one is given, are
     * white.
     */
    public final Grid warp(TaggedHolder transform, int newWidth, int newHeight, PageQuad quad) {
        // The transform maps source to result, so its inverse takes each result cell back to the
        // source; a singular matrix throws here before any output is made.
        double[] inverse = invert((double[]) transform.payload);
        int[] out = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                // Samples at the centre of the output cell.
                double cx = x + 0.5;
                double cy = y + 0.5;
                // Projective divide: the third row gives the homogeneous weight that both
                // coordinates are divided by.
                double w = inverse[6] * cx + inverse[7] * cy + inverse[8];
                double sx = (inverse[0] * cx + inverse[1] * cy + inverse[2]) / w;
                double sy = (inverse[3] * cx + inverse[4] * cy + inverse[5]) / w;
                // floor rather than a cast, so -0.5 becomes -1 and counts as outside instead of
                // folding onto column 0.
                int ix = (int) Math.floor(sx);
                int iy = (int) Math.floor(sy);
                // White by default for cells that map off the source or outside quad.
                int value = 255;
                if (ix >= 0 && iy >= 0 && ix < width && iy < height && (quad == null || contains(quad, sx, sy))) {
                    value = values[iy * width + ix];
                }
                out[y * newWidth + x] = value;
            }
        }
        return new Grid(newWidth, newHeight, out);
    }

    /** Whether (x, y) lies inside the polygon of the quad's corners. */
    private static boolean contains(PageQuad quad, double x, double y) {
        List corners = quad.corners;
        int n = corners.size();
        boolean inside = false;
        // Even-odd ray cast to the right: each edge that crosses the horizontal line through y to
        // the right of x flips inside. j trails i, so the closing edge from the last corner to the
        // first is tested first.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point pi = (Point) corners.get(i);
            Point pj = (Point) corners.get(j);
            // The first test means the edge's ends lie on opposite sides of y, so pj.y differs
            // from pi.y and the division is defined. The second test compares x with where the
            // edge crosses that line.
            if ((pi.y > y) != (pj.y > y) && x < (pj.x - pi.x) * (y - pi.y) / (pj.y - pi.y) + pi.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The inverse of a row-major 3x3 matrix. */
    private static double[] invert(double[] m) {
        // Cofactors of the first row; the determinant is expanded along that row.
        double a = m[4] * m[8] - m[5] * m[7];
        double b = m[5] * m[6] - m[3] * m[8];
        double c = m[3] * m[7] - m[4] * m[6];
        double det = m[0] * a + m[1] * b + m[2] * c;
        if (det == 0.0) {
            throw new IllegalArgumentException("The transform cannot be inverted");
        }
        // The adjugate divided by the determinant, so multiplying the result by m gives the
        // identity.
        return new double[] {
            a / det, (m[2] * m[7] - m[1] * m[8]) / det, (m[1] * m[5] - m[2] * m[4]) / det,
            b / det, (m[0] * m[8] - m[2] * m[6]) / det, (m[2] * m[3] - m[0] * m[5]) / det,
            c / det, (m[1] * m[6] - m[0] * m[7]) / det, (m[0] * m[4] - m[1] * m[3]) / det
        };
    }
}
