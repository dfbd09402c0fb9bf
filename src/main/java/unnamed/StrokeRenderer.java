/*
 * Draws ink strokes coat by coat and paint by paint. For each coat of the stroke's brush, and each
 * paint in that coat, the renderers in steps are tried in order, and the first one that does not
 * cull that pair draws it. A pair that every renderer culls is skipped. Finished strokes go
 * through meshRenderer and drawMesh; strokes in progress go through strokeRenderer and drawStroke.
 * steps must hold LazyRef objects whose values are InkRenderers, or the casts fail. The search
 * stops at the first renderer that accepts, so later steps are not resolved for that pair.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

/**
 * Draws finished and in-progress strokes coat by coat and paint by paint, each with the first
 * renderer of its pipeline (steps, lazily built InkRenderers) that does not cull it. Built by
 * InkEnum.createPipeline.
 */
public final class StrokeRenderer {

    /** Where the pipeline's textures come from. */
    public PipelineSource source;
    /** Scratch room for a 3x3 matrix. */
    public float[] values;
    /** The renderers to try, in order, each a lazy InkRenderer. */
    public List steps;

    /** The first renderer of the pipeline that draws this paint of a finished stroke, or null. */
    public InkRenderer meshRenderer(Canvas canvas, androidx.ink.strokes.d stroke, int coat, int paint) {
        // The order of steps sets priority: an earlier renderer wins whenever it accepts the coat
        // and paint.
        for (Object step : steps) {
            InkRenderer renderer = (InkRenderer) ((LazyRef) step).getValue();
            if (!renderer.isMeshCulled(canvas, stroke, coat, paint)) {
                return renderer;
            }
        }
        // Null means every renderer culls this coat and paint, and the caller then draws nothing
        // for it.
        return null;
    }

    /** The first renderer of the pipeline that draws this paint of an in-progress stroke, or null. */
    public InkRenderer strokeRenderer(Canvas canvas, androidx.ink.strokes.b stroke, int coat, int paint) {
        for (Object step : steps) {
            InkRenderer renderer = (InkRenderer) ((LazyRef) step).getValue();
            if (!renderer.isStrokeCulled(canvas, stroke, coat, paint)) {
                return renderer;
            }
        }
        return null;
    }

    /**
     * Draws a finished stroke; the canvas already holds the stroke-to-canvas transform.
     * animationProgress (0 to 1) is the point reached by animated textures.
     */
    public void drawStroke(Canvas canvas, androidx.ink.strokes.d stroke, Matrix transform, float animationProgress) {
        // The coat list and each coat's paint list come from the stroke's brush. The coat and
        // paint indices handed on are positions in these lists.
        List coats = stroke.b.b.c;
        for (int coat = 0; coat < coats.size(); coat++) {
            int paints = ((androidx.ink.brush.i) coats.get(coat)).c.size();
            for (int paint = 0; paint < paints; paint++) {
                // A renderer is chosen afresh for each paint, so the paints of one stroke may be
                // drawn by different renderers.
                InkRenderer renderer = meshRenderer(canvas, stroke, coat, paint);
                if (renderer != null) {
                    renderer.drawMesh(canvas, stroke, coat, paint, transform, animationProgress);
                }
            }
        }
    }

    /**
     * Draws a finished stroke at a frame time; frameTimeMillis would drive animated textures,
     * which no renderer of this pipeline draws, so they are drawn at their start.
     */
    public void draw(Canvas canvas, androidx.ink.strokes.d stroke, Matrix transform, long frameTimeMillis) {
        // Progress is always 0 here, whatever frameTimeMillis holds.
        drawStroke(canvas, stroke, transform, 0.0f);
    }

    /** Draws a stroke still in progress; the canvas already holds the stroke-to-canvas transform. */
    public void drawInProgress(Canvas canvas, androidx.ink.strokes.b stroke, Matrix transform) {
        // Without b_2 there are no coats to walk, so nothing is drawn for this stroke.
        if (stroke.b_2 == null) {
            return;
        }
        List coats = stroke.b_2.b.c;
        for (int coat = 0; coat < coats.size(); coat++) {
            int paints = ((androidx.ink.brush.i) coats.get(coat)).c.size();
            for (int paint = 0; paint < paints; paint++) {
                InkRenderer renderer = strokeRenderer(canvas, stroke, coat, paint);
                if (renderer != null) {
                    // Strokes in progress are always drawn with animation progress 0.
                    renderer.drawStroke(canvas, stroke, coat, paint, transform, 0.0f);
                }
            }
        }
    }
}
