/*
 * Names an image page by its file so it can stand wherever a Named is expected; getName returns
 * the file unchanged.
 */
package unnamed;

/**
 * Equality and the hash depend only on file. toString shows it through CacheKey.describe.
 */
public final class ImagePageRef implements Named {

    public final String file;

    public ImagePageRef(String file) {
        this.file = file;
    }

    @Override
    public String getName() {
        return file;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ImagePageRef can be equal, and because the class is final no subclass can
        // make equals asymmetric.
        if (!(o instanceof ImagePageRef that)) return false;
        return Equality.areEqual(file, that.file);
    }

    @Override
    public int hashCode() {
        // This dereferences file, so a null file makes hashCode throw.
        return file.hashCode();
    }

    @Override
    public String toString() {
        return "Image(" + "file=" + CacheKey.describe(file) + ")";
    }
}
