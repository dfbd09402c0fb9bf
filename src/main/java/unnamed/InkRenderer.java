/*
 * Finished meshes and in-progress strokes each have a draw method and a matching cull check. Each
 * pair takes the same canvas, coat index and paint index; only the draw methods also take a
 * transform and an opacity multiplier.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Draws one paint (group) of one coat of a finished stroke (mesh) or an in-progress stroke onto a
 * canvas, and tells whether it cannot draw it (culled).
 */
public interface InkRenderer {

    void drawMesh(Canvas canvas, androidx.ink.strokes.d mesh, int coatIndex, int paintIndex,
            Matrix transform, float opacityMultiplier);

    boolean isStrokeCulled(Canvas canvas, androidx.ink.strokes.b stroke, int coatIndex, int paintIndex);

    void drawStroke(Canvas canvas, androidx.ink.strokes.b stroke, int coatIndex, int paintIndex,
            Matrix transform, float opacityMultiplier);

    boolean isMeshCulled(Canvas canvas, androidx.ink.strokes.d mesh, int coatIndex, int paintIndex);
}
