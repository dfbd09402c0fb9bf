/*
 * Compares two points by the angle atan2 gives each around a set center.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders points by their direction as seen from (centerX, centerY), going round from the
 * negative x axis; with y pointing down, as on screen, that is clockwise. Sorting the corners of a
 * page this way lists them in order along its outline.
 */
public final class CenterPoint implements Comparator<Object> {
    public double centerX;
    public double centerY;

    @Override
    public int compare(Object first, Object second) {
        Point a = (Point) first;
        Point b = (Point) second;
        // Around (0, 0) the points (-1, -1), (1, -1), (1, 1), (-1, 1) have angles -3π/4, -π/4,
        // π/4, 3π/4, so they sort top-left, top-right, bottom-right, bottom-left.
        return Double.compare(Math.atan2(a.y - centerY, a.x - centerX), Math.atan2(b.y - centerY, b.x - centerX));
    }
}
