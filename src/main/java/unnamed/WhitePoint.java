/*
 * Immutable chromaticity pair for a white point, with conversion to XYZ at luminance 1 and
 * value-based equality.
 */
package unnamed;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float[] toXyz() {
        float x = this.x;
        float y = this.y;
        // Scales the xyY point to Y = 1, so X = x/y and Z = (1-x-y)/y. For x 0.3 and y 0.3 this
        // gives {1, 1, 1.333}. A y of 0 yields infinite or NaN components.
        return new float[]{x / y, 1.0F, (1.0F - x - y) / y};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WhitePoint)) {
            return false;
        } else {
            WhitePoint point = (WhitePoint)other;
            // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which
            // keeps equals consistent with Float.hashCode.
            if (Float.compare(this.x, point.x) != 0) {
                return false;
            } else {
                return Float.compare(this.y, point.y) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "WhitePoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
