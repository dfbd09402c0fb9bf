/*
 * Turns one Point into a new one by kind; target must already hold the matching object, a
 * WarpResult or a two-element double array.
 */
package unnamed;

/**
 * Maps the points of a page outline in page photo correction (Wrapper.correctPhoto,
 * WarpResult.scaledTo), by kind: 5 maps a point of the detected outline (target, a WarpResult)
 * to fractions of the photo it was detected on; 23 scales a point by the factors in target
 * (x, y).
 */
public final class CallbackAdapter implements Mapper {
    public final byte kind;
    public Object target;

    public CallbackAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Point point = (Point) value;
        if (kind == 5) {
            WarpResult detection = (WarpResult) target;
            // A point at (300, 200) on a 600 by 400 photo becomes (0.5, 0.5).
            return new Point(point.x / detection.sourceWidth, point.y / detection.sourceHeight);
        }
        // Every kind other than 5 takes this branch.
        double[] factors = (double[]) target;
        return new Point(point.x * factors[0], point.y * factors[1]);
    }
}
