/*
 * Adds a straight line to pointX, pointY in the segment's local frame by mapping the path back
 * with the inverse matrix, adding the line, then mapping it forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PointPathSegment extends PathTransform {
    public float pointX;
    public float pointY;

    @Override
    public final void transformPath(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(pointX, pointY);
        path.transform(matrix);
    }
}
