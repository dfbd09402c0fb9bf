/*
 * Draws strokes and meshes by asking a StrokeRenderer, for each coat and paint, which renderer to
 * use, and treats a missing renderer as culled. The cull checks and the draws make the same
 * lookup, so they always agree on what is skipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * The shape workflow of an InProgressStrokesView: strokes are drawn by a StrokeRenderer pipeline,
 * each coat's paint by the first renderer of the pipeline that does not cull it. Its StrokeDrawer
 * (config) draws an InProgressShape's stroke.
 */
public final class DefaultInkRenderer extends RenderConfigHolder {

    public final StrokeRenderer strokeRenderer;

    public DefaultInkRenderer(StrokeRenderer strokeRenderer) {
        this.strokeRenderer = strokeRenderer;
        // The drawer casts its style argument to InProgressShape, so it only accepts in-progress
        // shapes; any other style throws ClassCastException.
        this.config = (canvas, strokeStyle, matrix) -> {
            strokeRenderer.drawInProgress(canvas, ((InProgressShape) strokeStyle).stroke, matrix);
        };
    }

    @Override
    public void drawMesh(Canvas canvas, androidx.ink.strokes.d mesh, int coatIndex, int paintIndex,
            Matrix transform, float opacityMultiplier) {
        InkRenderer renderer = strokeRenderer.meshRenderer(canvas, mesh, coatIndex, paintIndex);
        // Each draw repeats the lookup instead of relying on an earlier cull check, and a null
        // renderer draws nothing.
        if (renderer != null) {
            renderer.drawMesh(canvas, mesh, coatIndex, paintIndex, transform, opacityMultiplier);
        }
    }

    @Override
    public boolean isStrokeCulled(Canvas canvas, androidx.ink.strokes.b stroke, int coatIndex, int paintIndex) {
        // A stroke is culled exactly when no renderer is found, the same test that drawStroke
        // uses.
        return strokeRenderer.strokeRenderer(canvas, stroke, coatIndex, paintIndex) == null;
    }

    @Override
    public void drawStroke(Canvas canvas, androidx.ink.strokes.b stroke, int coatIndex, int paintIndex,
            Matrix transform, float opacityMultiplier) {
        InkRenderer renderer = strokeRenderer.strokeRenderer(canvas, stroke, coatIndex, paintIndex);
        if (renderer != null) {
            renderer.drawStroke(canvas, stroke, coatIndex, paintIndex, transform, opacityMultiplier);
        }
    }

    @Override
    public boolean isMeshCulled(Canvas canvas, androidx.ink.strokes.d mesh, int coatIndex, int paintIndex) {
        // Same rule for meshes as for strokes: culled when meshRenderer finds none.
        return strokeRenderer.meshRenderer(canvas, mesh, coatIndex, paintIndex) == null;
    }
}
