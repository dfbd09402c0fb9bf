/*
 * Holds a zoom-and-pan state as an immutable value: every gesture step returns a new Offset from
 * panBy or zoomAt, each clamping its result against the view's PixelSize. Equality compares the
 * three doubles exactly.
 */
package unnamed;

/**
 * A view's zoom and pan: content is scaled by scale (1 = fitted, never less) and then moved by
 * (x, y) pixels. The pan is kept so the scaled content always covers the view, which means x lies
 * between width * (1 - scale) and 0, and the same for y.
 */
public final class Offset {
    /** The largest zoom a pinch can reach. */
    public static final double MAX_SCALE = 5.0;

    public final double scale;
    public final double x;
    public final double y;

    public Offset(double scale, double x, double y) {
        this.scale = scale;
        this.x = x;
        this.y = y;
    }

    /**
     * With defaulted arguments: the bits of defaults mark the ones left at their default (1 the
     * scale, 2 x, 4 y); the defaults are scale 1 and no pan. new Offset(0.0, 7) is the untouched
     * view.
     */
    public Offset(double scale, int defaults) {
        // Only bit 1 is read; x and y start at 0 whatever bits 2 and 4 say.
        this((defaults & 1) != 0 ? 1.0 : scale, 0.0, 0.0);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** This zoom with the pan moved by (dx, dy) pixels, kept inside the view. */
    public Offset panBy(double dx, double dy, PixelSize view) {
        // Example: with a view width of 1000 and scale 2, x may run from -1000 to 0, so x -900
        // panned by dx -200 gives -1100, which is clamped to -1000.
        return new Offset(scale,
                clamp(x + dx, view.width * (1.0 - scale), 0.0),
                clamp(y + dy, view.height * (1.0 - scale), 0.0));
    }

    /**
     * Zoomed by factor about the view point (focusX, focusY), which stays where it is on screen
     * unless the bounds (zoom 1 to MAX_SCALE, content covering the view) move it.
     */
    public Offset zoomAt(double factor, double focusX, double focusY, PixelSize view) {
        double newScale = clamp(scale * factor, 1.0, MAX_SCALE);
        // Example: scale 1, x 0, factor 2, focusX 500 and width 1000 give newScale 2 and ratio 2,
        // so newX = 500 - 500 * 2 = -500, and the focus point maps back to -500 + 500 * 2 = 500.
        // The ratio uses the clamped scale, so at the 5.0 cap a further zoom leaves the pan
        // unchanged.
        double ratio = newScale / scale;
        double newX = focusX - (focusX - x) * ratio;
        double newY = focusY - (focusY - y) * ratio;
        return new Offset(newScale,
                clamp(newX, view.width * (1.0 - newScale), 0.0),
                clamp(newY, view.height * (1.0 - newScale), 0.0));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Offset)) return false;
        Offset that = (Offset) other;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // what Double.hashCode gives.
        return Double.compare(scale, that.scale) == 0 && Double.compare(x, that.x) == 0 && Double.compare(y, that.y) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(scale) * 31 + Double.hashCode(x)) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString() {
        return "Offset(scale=" + scale + ", x=" + x + ", y=" + y + ")";
    }
}
