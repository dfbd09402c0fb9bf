/*
 * Key provider for image output in a chosen format. Every instance reports the same "images" key
 * whatever its format, while equality and hash compare only the format.
 */
package unnamed;

public final class ImageFormat implements KeyProvider {
    public ImageFormatType format;

    @Override
    public final String getKey() {
        return "images";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFormat)) {
            return false;
        }
        ImageFormat imageFormat = (ImageFormat) obj;
        return this.format == imageFormat.format;
    }

    @Override
    public final int hashCode() {
        return this.format.hashCode();
    }

    @Override
    public final String toString() {
        return "Image(format=" + this.format + ")";
    }
}
