/*
 * Steps are recorded in local coordinates and only mapped when applyToPath appends them, so one
 * piece can be placed by different matrices. endX and endY follow every line and arc and serve as
 * the corner point for shadow turns. shadowOps is filled by alignShadowTo and never drawn by
 * applyToPath. reset must come before reuse, since the lists otherwise only grow.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of one corner or edge of a shape, drawn in its own frame (starting on the y axis)
 * and later placed by a Matrix. It records straight lines and arcs and replays them into a Path;
 * start and end points and the shadow angles are kept for joining the pieces.
 */
public final class EdgePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float currentShadowAngle;
    public float endShadowAngle;
    /** The drawing steps, each a float[] {x, y} line end or an ArcSegment. */
    public final List operations = new ArrayList();
    /** The shadow steps along this piece; see ShadowOp. */
    public final List shadowOps = new ArrayList();

    public EdgePath() {
        // Starts at the origin facing 270 with no sweep, so endShadowAngle is also 270.
        reset(0.0f, 270.0f, 0.0f);
    }

    /**
     * Starts over at (0, startY), facing shadowStartAngle; the shadow is to turn by
     * shadowSweepAngle up to the end.
     */
    public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = 0.0f;
        this.startY = startY;
        this.endX = 0.0f;
        this.endY = startY;
        this.currentShadowAngle = shadowStartAngle;
        // Java's % keeps the sign of its input; 270 + 180 = 450 gives 90.
        this.endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360.0f;
        this.operations.clear();
        this.shadowOps.clear();
    }

    /** A straight line from the current end to (x, y). */
    public void lineTo(float x, float y) {
        // A fresh array per step, so each stored end point stays independent of later calls.
        operations.add(new float[]{x, y});
        endX = x;
        endY = y;
    }

    /** An arc on the oval (left, top, right, bottom), from startAngle sweeping sweepAngle degrees. */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment arc = new ArcSegment(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        operations.add(arc);
        double end = Math.toRadians(startAngle + sweepAngle);
        float centerX = (left + right) * 0.5f;
        float centerY = (top + bottom) * 0.5f;
        // The end point is the oval point at the final angle, measured as Android arcs are:
        // clockwise from the x axis, with y pointing down. For oval (0, 0, 10, 10), start 180 and
        // sweep 90, the angle is 270 and the end is (5, 0).
        endX = centerX + (right - left) * 0.5f * (float) Math.cos(end);
        endY = centerY + (bottom - top) * 0.5f * (float) Math.sin(end);
    }

    /**
     * Turns the shadow to angle before what follows; a turn adds a (blank) shadow step for the
     * corner it makes.
     */
    public void alignShadowTo(float angle) {
        if (currentShadowAngle == angle) {
            return;
        }
        // Gives a turn in [0, 360) for angles less than a full turn apart; e.g. current 270 and
        // angle 0 give (-270 + 360) % 360 = 90.
        float sweep = ((angle - currentShadowAngle) + 360.0f) % 360.0f;
        if (sweep > 180.0f) {
            return;
        }
        // A zero-size oval at the current end point, so the turn happens in place, with no length.
        ArcSegment turn = new ArcSegment(endX, endY, endX, endY);
        turn.startAngle = currentShadowAngle;
        turn.sweepAngle = sweep;
        shadowOps.add(new MatrixTransform(turn));
        currentShadowAngle = angle;
    }

    /** Appends the recorded steps to path, each point mapped through transform. */
    public void applyToPath(Matrix transform, Path path) {
        float[] point = new float[2];
        for (Object operation : operations) {
            if (operation instanceof float[]) {
                float[] end = (float[]) operation;
                point[0] = end[0];
                point[1] = end[1];
                // A line end is a single point, so mapping it through the matrix places it
                // exactly.
                transform.mapPoints(point);
                path.lineTo(point[0], point[1]);
            } else {
                ArcSegment arc = (ArcSegment) operation;
                RectF oval = new RectF(arc.left, arc.top, arc.right, arc.bottom);
                Matrix inverse = new Matrix();
                transform.invert(inverse);
                // An arc cannot be mapped point by point. So the whole path is taken back into the
                // local frame, the arc is added there, and the path is mapped forward again;
                // earlier contents come out where they were.
                path.transform(inverse);
                // Joins the arc to the current end point instead of starting a new contour.
                path.arcTo(oval, arc.startAngle, arc.sweepAngle, false);
                path.transform(transform);
            }
        }
    }
}
