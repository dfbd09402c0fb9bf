/*
 * Holds a shape's outline, already built, for renderShape, which fills it unless open is set.
 */
package unnamed;

import android.graphics.Path;

/**
 * A basic shape of an SVG document (path, rect, circle, ellipse, line, polyline, polygon) as the
 * outline the parser built from its attributes; open tells lines and polylines, which are never
 * filled, from the others.
 */
public final class VectorShape extends VectorElement {
    public Path path;
    public boolean open;
}
