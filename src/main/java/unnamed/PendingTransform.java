/*
 * Plain mutable holder for a timestamp, stroke style, active flag and matrix.
 */
package unnamed;

import android.graphics.Matrix;

public final class PendingTransform {
    public long timestamp;
    public StrokeStyle style;
    public boolean active;
    public Matrix matrix;
}
