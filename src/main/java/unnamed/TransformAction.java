/*
 * A plain holder: the action only carries the matrix to apply.
 */
package unnamed;

import android.graphics.Matrix;

/** Sets the motion-event-to-view transform that in-progress strokes are drawn under. */
public final class TransformAction implements InkAction {
    public Matrix matrix;
}
