/*
 * Static helper without state; the private constructor keeps it from being instantiated.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

/** Transforms between a view's coordinates and the screen. */
public final class ViewTransformHelper {

    private ViewTransformHelper() {
    }

    /** Appends to matrix the transform from view's coordinates to the screen. */
    public static void applyTransform(View view, Matrix matrix) {
        // Works on the caller's matrix in place; pass a fresh identity Matrix to get only this
        // view's transform.
        view.transformMatrixToGlobal(matrix);
    }
}
