/*
 * Base for code that applies a Matrix to a Path; every instance owns a Matrix created at
 * construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
   public final Matrix matrix = new Matrix();

   public abstract void transformPath(Matrix matrix, Path path);
}
