/*
 * ShadowOp subclass whose two constructors ignore their arguments and store nothing.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

public final class MatrixTransform extends ShadowOp {
    public MatrixTransform(ArcSegment source) {
    }

    public MatrixTransform(ArrayList arrayList, Matrix matrix) {
    }
}
