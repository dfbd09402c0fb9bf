/*
 * Gives a shape corner a fixed size that ignores the bounds passed in, with value equality on that
 * size so two instances with the same size compare equal and share a hash code.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

import com.google.android.material.shape.CornerSize;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        return this.size == ((FixedCornerSize) obj).size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
