package unnamed;

/**
 * The size callback of the decode page detection runs on (kind 21): the scale that brings an
 * image of width x height down to at most MAX_DETECTION_PIXELS pixels, never up. Detection
 * flood-fills the whole grid, so its memory and time grow with the pixel count.
 */
public final class SizeCallback implements Function2 {
    public static final double MAX_DETECTION_PIXELS = 1_000_000.0;

    public final byte kind;

    public SizeCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object width, Object height) {
        double pixels = ((Number) width).doubleValue() * ((Number) height).doubleValue();
        double scale = pixels > MAX_DETECTION_PIXELS ? Math.sqrt(MAX_DETECTION_PIXELS / pixels) : 1.0;
        return Float.valueOf((float) scale);
    }
}
