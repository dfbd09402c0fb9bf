/*
 * Holds an SVG rectangle as four mutable floats. The copy constructor takes a snapshot, so later
 * changes to either copy do not affect the other.
 */
package unnamed;

/** A rectangle of an SVG document (a viewport or a viewBox): its top left corner and its size. */
public final class Bounds {
    public float x;
    public float y;
    public float width;
    public float height;

    public Bounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Bounds(Bounds other) {
        this(other.x, other.y, other.width, other.height);
    }

    @Override
    public String toString() {
        return "[" + x + " " + y + " " + width + " " + height + "]";
    }
}
