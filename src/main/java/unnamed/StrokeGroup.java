/*
 * Builds and keeps the stroke-to-canvas mapping of one group of ink strokes: the constructor
 * derives the matrix from an explicit Matrix or from the first page box, then measures its scale
 * along each axis. toScreen maps single points through that matrix, and queryStrokes hands a
 * stroke to the given builder.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.Collections;
import java.util.List;

/**
 * The frame a set of ink strokes is drawn in: what the strokes are anchored to, the matrix from
 * stroke units to canvas coordinates, the brush size scale and the fraction of a unit below which
 * points merge (RenderRequest has the same shape for the song sheet). Stroke coordinates run from
 * 0 to unitScale across the width of a page box, or are mapped by the element matrix given.
 */
public class StrokeGroup implements ViewTransform {
    /** Drawing order of the group among the groups of one page. */
    public final int layer;
    /** What the strokes of this group are anchored to (a page style, an element id). */
    public final Object anchor;
    /** Stroke units to canvas coordinates. */
    public final Matrix transform;
    /** Stroke units across the width of the placement. */
    public final double unitScale;
    /** Scale of a new stroke's brush size. */
    public final double brushSize;
    /** Fraction of a stroke unit below which points merge. */
    public final double tolerance;
    /** Canvas units per stroke unit along x and along y. */
    public final double xScale;
    public final double yScale;

    /**
     * placement is either the Matrix from stroke units to the canvas, or a list whose first
     * PageFrame holds the page box the strokes are drawn over.
     */
    public StrokeGroup(int layer, Object anchor, Object placement, double unitScale, double brushSize, double tolerance) {
        this.layer = layer;
        this.anchor = anchor;
        this.unitScale = unitScale;
        this.brushSize = brushSize;
        this.tolerance = tolerance;
        // Any other placement, an empty list or null included, leaves the identity matrix, so
        // strokes are drawn at their raw unit coordinates.
        Matrix matrix = new Matrix();
        if (placement instanceof Matrix) {
            // Matrix.set copies the values, so later changes to the given matrix do not move this
            // group.
            matrix.set((Matrix) placement);
        } else if (placement instanceof List && !((List) placement).isEmpty()) {
            PageRect box = ((PageFrame) ((List) placement).get(0)).box;
            // Translate followed by preScale means points are scaled first and shifted second:
            // with a box at (40, 100), width 600 and unitScale 1000, the scale is 0.6 and stroke
            // point (500, 0) lands at (340, 100).
            matrix.setTranslate((float) box.x, (float) box.y);
            // Both axes use the box width, so strokes keep their aspect ratio.
            matrix.preScale((float) (box.width / unitScale), (float) (box.width / unitScale));
        }
        this.transform = matrix;
        float[] values = new float[9];
        matrix.getValues(values);
        // The length of each column vector gives the axis scale even under rotation or skew; in
        // the example above both scales come out as 0.6.
        this.xScale = Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        this.yScale = Math.hypot(values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y]);
    }

    /** A point in stroke units mapped to canvas coordinates, keeping its pressure and shape. */
    @Override
    public InkPoint toScreen(InkPoint point) {
        float[] xy = {(float) point.x, (float) point.y};
        transform.mapPoints(xy);
        // Pressure and shape pass through untouched; only x and y are mapped, at float precision.
        return new InkPoint(xy[0], xy[1], point.pressure, point.shape);
    }

    /**
     * The drawable strokes of an ink stroke in this group: build turns the stroke into one drawn
     * stroke (callers cache or scale it for the group).
     */
    public List queryStrokes(InkStroke stroke, Mapper build) {
        return Collections.singletonList(build.invoke(stroke));
    }
}
