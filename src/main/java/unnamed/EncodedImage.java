/*
 * An immutable holder that pairs a painted preview's PNG bytes with a page count, which is null
 * when unknown.
 */
package unnamed;

/**
 * A preview painted for the library, encoded as PNG (bytes), with the number of pages of the
 * file it shows (null when not known), which the entry's PreviewImage records.
 */
public final class EncodedImage {
    public final byte[] bytes;
    public final Integer revision;

    public EncodedImage(byte[] bytes, Integer revision) {
        this.bytes = bytes;
        this.revision = revision;
    }
}
