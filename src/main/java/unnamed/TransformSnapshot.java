package unnamed;

import android.graphics.Matrix;

/**
 * Plain data with public mutable fields; the matrix is held by reference.
 */
public final class TransformSnapshot implements Transform {
    public Matrix matrix;
    public float scale;
    public long timestamp;
}
