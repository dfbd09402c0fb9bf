/*
 * A single-method callback; since the canvas is already transformed, an implementation draws the
 * stroke in the stroke's own coordinates.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Draws one stroke (a StrokeStyle) that a SheetRenderer hands over, onto the canvas, which
 * already holds the stroke-to-screen matrix also passed here.
 */
public interface DrawCallback {

    void draw(Canvas canvas, StrokeStyle strokeStyle, Matrix strokeToScreen);
}
