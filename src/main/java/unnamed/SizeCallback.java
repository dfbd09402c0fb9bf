/*
 * Scales an image size down by one factor on both sides, so that its area fits the detection
 * limit.
 */
package unnamed;

/**
 * The decode size for page detection (kind 21): an image size (PixelSize) brought down to at most
 * MAX_DETECTION_PIXELS pixels, never up, keeping its aspect. Detection flood-fills the whole
 * grid, so its memory and time grow with the pixel count.
 */
public final class SizeCallback implements Mapper {
    public static final double MAX_DETECTION_PIXELS = 1_000_000.0;

    public final byte kind;

    public SizeCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        PixelSize size = (PixelSize) value;
        // Multiplying as doubles keeps large widths and heights from overflowing int.
        double pixels = (double) size.width * size.height;
        if (pixels <= MAX_DETECTION_PIXELS) {
            return size;
        }
        // Example: 2000 by 1000 is 2,000,000 pixels, the scale is sqrt(0.5) ≈ 0.7071, and the
        // result is 1414 by 707, which is 999,698 pixels.
        double scale = Math.sqrt(MAX_DETECTION_PIXELS / pixels);
        return new PixelSize(Math.max(1, (int) (size.width * scale)), Math.max(1, (int) (size.height * scale)));
    }
}
