/*
 * Gives a corner's size from the bounds of the shape it is drawn in.
 */
package unnamed;

import android.graphics.RectF;

/**
 * The size of one corner of a shape (its radius or cut length), which may depend on the bounds
 * the shape is drawn in.
 */
public interface CornerRadius {

    float sizeFor(RectF bounds);
}
