/*
 * Mutable holder of a flag, zoom values and page size; STAFF_LINE_COUNT rounds to 5.
 */
package unnamed;

public final class ShapeAppearance {
    public static final int STAFF_LINE_COUNT = (int) Math.round(5.1000000000000005);

    public boolean enabled;
    public float zoom;
    public int zoomLevel;
    public int pageWidth;
    public int pageHeight;
}
