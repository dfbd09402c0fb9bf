/*
 * Holds one ink point as an immutable value. The two helpers build variants from a bit mask
 * instead of separate overloads. equals and hashCode cover all four fields.
 */
package unnamed;

import java.util.Objects;

/**
 * One point of an ink stroke: its position, the pen pressure when known, and the shape it is
 * anchored to (a staff of notation, a line of lyrics) when its position is relative to one.
 */
public final class InkPoint {
    public final double x;
    public final double y;
    public final Float pressure;
    public final Shape shape;

    public InkPoint(double x, double y, Float pressure, Shape shape) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.shape = shape;
    }

    /**
     * A point at (x, y); bit 2 of defaults leaves the pressure unknown, bit 3 leaves the point
     * unanchored.
     */
    public InkPoint(double x, double y, Float pressure, int defaults) {
        // Here the shape is always null and only the 4 bit is read: defaults 4 drops the pressure,
        // defaults 8 keeps it.
        this(x, y, (defaults & 4) != 0 ? null : pressure, null);
    }

    /**
     * A copy of point with another pressure or shape: a set bit of keep (bit 2 pressure, bit 3
     * shape) keeps the point's own value, a cleared bit takes the value given.
     */
    public static InkPoint copy(InkPoint point, Float pressure, Shape shape, int keep) {
        // For example, keep 12 returns an equal copy, keep 4 keeps the pressure and takes the
        // given shape, and keep 0 takes both given values.
        return new InkPoint(point.x, point.y, (keep & 4) != 0 ? point.pressure : pressure, (keep & 8) != 0 ? point.shape : shape);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InkPoint)) {
            return false;
        }
        InkPoint that = (InkPoint) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
        // matches Double.hashCode below, so equal points hash alike.
        return Double.compare(x, that.x) == 0 && Double.compare(y, that.y) == 0 && Objects.equals(pressure, that.pressure)
                && Objects.equals(shape, that.shape);
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(x);
        result = result * 31 + Double.hashCode(y);
        result = result * 31 + Objects.hashCode(pressure);
        return result * 31 + Objects.hashCode(shape);
    }

    @Override
    public String toString() {
        return "Point(x=" + x + ", y=" + y + ", pressure=" + pressure + ", shape=" + shape + ")";
    }
}
