package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * Both constructors ignore their arguments.
 */
public final class MatrixTransform extends PathShape {
    public MatrixTransform(ShapeSource source) {
    }

    public MatrixTransform(ArrayList arrayList, Matrix matrix) {
    }
}
