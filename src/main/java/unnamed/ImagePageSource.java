/*
 * A PageSource with no data; the private constructor leaves INSTANCE as its only instance, and it
 * prints as ImagePageSource.
 */
package unnamed;

/** A page that is a whole image file (a photo or scan), decoded as it is. */
public final class ImagePageSource implements PageSource {
    public static final ImagePageSource INSTANCE = new ImagePageSource();

    private ImagePageSource() {
    }

    @Override
    public String toString() {
        return "ImagePageSource";
    }
}
