/*
 * Immutable four-corner outline of a page, with a convexity test and a per-corner mapping;
 * equality and hash come from the corner list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The four corners of a page in a photo, clockwise: a top left, b top right, c bottom right and
 * d bottom left. corners, points and coordinates all list them in that order.
 */
public final class PageQuad {
    public final Point a;
    public final Point b;
    public final Point c;
    public final Point d;
    public final List corners;
    public final List points;
    public final List coordinates;

    public PageQuad(Point a, Point b, Point c, Point d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.corners = Collections.unmodifiableList(Arrays.asList(a, b, c, d));
        // points and coordinates are the very same unmodifiable list as corners, not copies.
        this.points = this.corners;
        this.coordinates = this.corners;
    }

    /**
     * Whether the corners make a proper page outline: a convex quad, not folded over itself, with
     * a non-zero area. Each turn from one side to the next must go the same way.
     */
    public final boolean isValid() {
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point p = (Point) this.corners.get(i);
            Point q = (Point) this.corners.get((i + 1) % 4);
            Point r = (Point) this.corners.get((i + 2) % 4);
            // The cross product of edge p to q with edge q to r; its sign gives the direction of
            // the turn at q. Example: the square (0,0), (1,0), (1,1), (0,1) gives 1 * 1 - 0 * 0 =
            // 1 at every corner, so it is valid.
            double cross = (q.x - p.x) * (r.y - q.y) - (q.y - p.y) * (r.x - q.x);
            // Zero means three corners lie on a line or a corner repeats; NaN comes from a NaN or
            // infinite coordinate.
            if (cross == 0.0 || Double.isNaN(cross)) {
                return false;
            }
            int turn = cross > 0 ? 1 : -1;
            // Either turning direction is accepted as long as all four turns agree, so the corners
            // listed the other way round also pass, while a bowtie mixes signs and fails.
            if (sign == 0) {
                sign = turn;
            } else if (turn != sign) {
                return false;
            }
        }
        return true;
    }

    /** The quad with each corner passed through mapper (a Point to a Point). */
    public final PageQuad mapPoints(Mapper mapper) {
        // mapper runs once per corner, in the order a, b, c, d.
        return new PageQuad((Point) mapper.invoke(this.a), (Point) mapper.invoke(this.b),
                (Point) mapper.invoke(this.c), (Point) mapper.invoke(this.d));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageQuad)) {
            return false;
        }
        return this.corners.equals(((PageQuad) other).corners);
    }

    @Override
    public final int hashCode() {
        return this.corners.hashCode();
    }

    @Override
    public final String toString() {
        return "PageQuad(a=" + this.a + ", b=" + this.b + ", c=" + this.c + ", d=" + this.d + ")";
    }
}
