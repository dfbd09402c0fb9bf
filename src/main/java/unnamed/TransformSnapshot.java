/*
 * Plain data holder for a matrix, a width and a timestamp, with no behavior of its own.
 */
package unnamed;

import android.graphics.Matrix;

public final class TransformSnapshot implements TrackingState {
    public Matrix matrix;
    public float width;
    public long timestamp;
}
