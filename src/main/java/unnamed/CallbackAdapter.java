package unnamed;

import android.graphics.Bitmap;

/**
 * The callbacks of page photo correction (Wrapper.correctPhoto), by kind:
 * 21 maps a point of the user's outline, given as fractions of the photo, to pixels of the bitmap
 * in target; 5 maps a point of the detected outline (target, a WarpResult) back to fractions of
 * the photo; 23 scales a point by the factors in target (x, y); 22 is the size callback of the
 * full-size decode and asks the Wrapper in target for its scale.
 */
public final class CallbackAdapter implements Mapper, Function2 {
    public final byte kind;
    public Object target;

    public CallbackAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Point point = (Point) value;
        switch (kind) {
            case 21: {
                Bitmap bitmap = (Bitmap) target;
                return new Point(point.x * bitmap.getWidth(), point.y * bitmap.getHeight());
            }
            case 5: {
                WarpResult detection = (WarpResult) target;
                return new Point(point.x / detection.sourceWidth, point.y / detection.sourceHeight);
            }
            default: {
                double[] factors = (double[]) target;
                return new Point(point.x * factors[0], point.y * factors[1]);
            }
        }
    }

    /** The scale to decode an image of width x height at (kind 22). */
    @Override
    public final Object invoke(Object width, Object height) {
        return Float.valueOf(((Wrapper) target).scaleFor(((Number) width).floatValue(), ((Number) height).floatValue()));
    }
}
