/*
 * Holds the library path of one image page as an immutable value; toString is the only behaviour
 * beyond the field.
 */
package unnamed;

/** A page of a PageSet that is a whole image file: the file's path in the library folder. */
public final class ImagePage {
    public final String path;

    public ImagePage(String path) {
        this.path = path;
    }

    @Override
    public final String toString() {
        return "ImagePage(path=" + path + ")";
    }
}
