/*
 * An immutable 2D point with Euclidean distance and value equality.
 */
package unnamed;

/**
 * A point of a photo or view, in doubles: normalized (0..1 of the image) or in pixels, as the
 * caller keeps it.
 */
public final class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** The straight-line distance to other. */
    public final double distanceTo(Point other) {
        // Math.hypot avoids overflow in the squared differences; for example, (0,0) to (3,4) gives
        // 5.
        return Math.hypot(this.x - other.x, this.y - other.y);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point)) {
            return false;
        }
        Point that = (Point) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equals
        // consistent with hashCode.
        return Double.compare(this.x, that.x) == 0 && Double.compare(this.y, that.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.x) * 31 + Double.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "Point(x=" + this.x + ", y=" + this.y + ")";
    }
}
