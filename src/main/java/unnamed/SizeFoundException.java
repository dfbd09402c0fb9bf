/*
 * Carries a decoded image size out of the decoder as a throwable.
 */
package unnamed;

/**
 * Thrown by HeaderListener (kind 0) to hand the image size out of ImageDecoder and stop the
 * decode right after the header.
 */
public final class SizeFoundException extends RuntimeException {
    public final PixelSize size;

    public SizeFoundException(PixelSize size) {
        // No stack trace is filled in, which keeps throwing it cheap.
        super(null, null, false, false);
        this.size = size;
    }
}
