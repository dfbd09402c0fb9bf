/*
 * A cache key wrapping one library path; two keys are equal exactly when their paths are equal.
 */
package unnamed;

/**
 * The key under which the library's image cache (AsyncImageCache) keeps a card's preview: the
 * library path of the file the preview shows.
 */
public final class PreviewSource implements Named2 {
    public final String path;

    public PreviewSource(String path) {
        // getClass is called only to throw NullPointerException at once for a null path, so equals
        // and hashCode never see a null path.
        path.getClass();
        this.path = path;
    }

    @Override
    public String getName() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PreviewSource && path.equals(((PreviewSource) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "PreviewSource(path=" + path + ")";
    }
}
