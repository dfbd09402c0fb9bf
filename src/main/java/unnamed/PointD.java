/*
 * An immutable pair of doubles with value equality.
 */
package unnamed;

/** A point with double coordinates, such as the centre of a grid cell. */
public final class PointD {
    public final double x;
    public final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        // Same Double.compare rule as in Point: NaN equals NaN and 0.0 differs from -0.0. A Point
        // is never equal to a PointD.
        return other instanceof PointD && Double.compare(x, ((PointD) other).x) == 0 && Double.compare(y, ((PointD) other).y) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString() {
        return "PointD(x=" + x + ", y=" + y + ")";
    }
}
