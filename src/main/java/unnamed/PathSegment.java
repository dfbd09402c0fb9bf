/*
 * Turns an SVG elliptical arc command into cubic Bézier curves appended to an
 * android.graphics.Path. addArc maps both end points into a frame where the ellipse is a unit
 * circle and finds the circle centre that the largeArc and sweep flags select. It then measures
 * the start angle and signed sweep there. arcToBezier walks the real ellipse in equal slices and
 * emits one cubic per slice, each drawn from the path's current point, so that point must already
 * be at (x0, y0). kind and payload are plain holders that the arc code does not use.
 */
package unnamed;

import android.graphics.Path;

/**
 * One command of SVG-style path data: its letter (kind) and its numbers (payload). addArc draws
 * an SVG elliptical arc as cubic Bézier curves, since android.graphics.Path has no such arc.
 */
public final class PathSegment {
    public char kind;
    public float[] payload;

    /**
     * Appends the elliptical arc from (x0, y0) to (x1, y1) with radii a and b, the ellipse rotated
     * by theta degrees; largeArc and sweep pick one of the four possible arcs, as in SVG.
     */
    public static void addArc(Path path, float x0, float y0, float x1, float y1, float a, float b,
            float theta, boolean largeArc, boolean sweep) {
        double thetaD = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaD);
        double sinTheta = Math.sin(thetaD);
        // The end points in the ellipse's own frame, scaled to a unit circle.
        double x0p = (x0 * cosTheta + y0 * sinTheta) / a;
        double y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
        double x1p = (x1 * cosTheta + y1 * sinTheta) / a;
        double y1p = (-x1 * sinTheta + y1 * cosTheta) / b;

        // dx, dy is the chord between the mapped points and (xm, ym) is its midpoint; the centre
        // lies on the chord's perpendicular bisector.
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2;
        double ym = (y0p + y1p) / 2;
        double dsq = dx * dx + dy * dy;
        if (dsq == 0.0) {
            // Same start and end point: SVG draws nothing.
            return;
        }
        // On a unit circle the centre sits sqrt(1 - dsq/4) from the midpoint, and disc is that
        // distance squared divided by dsq, so s times the chord length gives the distance; a
        // negative disc means the chord is longer than the diameter 2.
        double disc = 1.0 / dsq - 1.0 / 4.0;
        if (disc < 0.0) {
            // The radii are too small to reach the end point: scale them up just enough.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999);
            // Example: dsq = 9 gives adjust = 3 / 1.99999 ≈ 1.500008, so the chord in the new
            // frame is about 1.99999 and the nested call finds disc just above zero; dividing by
            // slightly less than 2 stops rounding from leaving disc negative.
            addArc(path, x0, y0, x1, y1, a * adjust, b * adjust, theta, largeArc, sweep);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;
        double cx;
        double cy;
        // (-sdy, sdx) is the chord's perpendicular scaled to the centre distance; when largeArc
        // equals sweep the centre goes to one side, otherwise to the other, which picks the arc of
        // the wanted size for the wanted direction.
        if (largeArc == sweep) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }

        double eta0 = Math.atan2(y0p - cy, x0p - cx);
        double eta1 = Math.atan2(y1p - cy, x1p - cx);
        double sweepAngle = eta1 - eta0;
        // Forces the sign of the sweep to match the flag: sweep true wants increasing angles.
        // Example: eta0 = 0 and eta1 = -π/2 with sweep true gives -π/2, which is corrected to
        // 3π/2.
        if (sweep != (sweepAngle >= 0)) {
            if (sweepAngle > 0) {
                sweepAngle -= 2 * Math.PI;
            } else {
                sweepAngle += 2 * Math.PI;
            }
        }

        // The centre back in path coordinates.
        cx *= a;
        cy *= b;
        // tcx keeps the unrotated x, because cx is overwritten before the rotation of cy needs it.
        double tcx = cx;
        cx = cx * cosTheta - cy * sinTheta;
        cy = tcx * sinTheta + cy * cosTheta;

        // The angles stay those of the unit-circle frame, where they equal the ellipse's
        // parametric angles, so arcToBezier can use them with the real radii a and b.
        arcToBezier(path, cx, cy, a, b, x0, y0, thetaD, eta0, sweepAngle);
    }

    /**
     * Approximates the arc of the ellipse centred at (cx, cy) with radii a and b, rotated by theta
     * radians, from angle start over sweep radians, with one cubic curve per quarter turn or less.
     */
    private static void arcToBezier(Path path, double cx, double cy, double a, double b,
            double e1x, double e1y, double theta, double start, double sweep) {
        // One slice per π/4 of sweep or part of it. Example: a sweep of π/2 gives ceil(2) = 2
        // slices, and 3π/2 gives 6.
        int numSegments = (int) Math.ceil(Math.abs(sweep * 4 / Math.PI));
        // The first slice starts from the caller's start point (e1x, e1y) as given, not
        // recomputed, so it begins exactly where the path already is.
        double eta1 = start;
        double cosTheta = Math.cos(theta);
        double sinTheta = Math.sin(theta);
        double cosEta1 = Math.cos(eta1);
        double sinEta1 = Math.sin(eta1);
        // (ep1x, ep1y) is the derivative of the ellipse point with respect to the angle at eta1,
        // the tangent that the first control point leans along.
        double ep1x = (-a * cosTheta * sinEta1) - (b * sinTheta * cosEta1);
        double ep1y = (-a * sinTheta * sinEta1) + (b * cosTheta * cosEta1);

        double anglePerSegment = sweep / numSegments;
        for (int i = 0; i < numSegments; i++) {
            double eta2 = eta1 + anglePerSegment;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            // e2 is the ellipse point at eta2: the unit-circle point scaled by a and b, rotated by
            // theta and moved to the centre.
            double e2x = cx + (a * cosTheta * cosEta2) - (b * sinTheta * sinEta2);
            double e2y = cy + (a * sinTheta * cosEta2) + (b * cosTheta * sinEta2);
            double ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2;
            double ep2y = -a * sinTheta * sinEta2 + b * cosTheta * cosEta2;
            double tanDiff2 = Math.tan((eta2 - eta1) / 2);
            // alpha sets how far the control points sit along the tangents. Example: for a π/4
            // slice, tan(π/8) ≈ 0.4142, so alpha ≈ 0.7071 × (√4.5147 − 1) / 3 ≈ 0.265.
            double alpha = Math.sin(eta2 - eta1) * (Math.sqrt(4 + (3 * tanDiff2 * tanDiff2)) - 1) / 3;
            double q1x = e1x + alpha * ep1x;
            double q1y = e1y + alpha * ep1y;
            double q2x = e2x - alpha * ep2x;
            double q2y = e2y - alpha * ep2y;

            // The curve starts where the path is; relative lineTo keeps them joined exactly.
            path.rLineTo(0, 0);
            path.cubicTo((float) q1x, (float) q1y, (float) q2x, (float) q2y, (float) e2x, (float) e2y);
            // The end point and tangent of this slice become the start of the next, so consecutive
            // curves meet with matching tangents.
            eta1 = eta2;
            e1x = e2x;
            e1y = e2y;
            ep1x = ep2x;
            ep1y = ep2y;
        }
    }
}
