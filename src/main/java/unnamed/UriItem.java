package unnamed;

/**
 * An import that ended as a file in the library folder: uri is its path there (for example
 * "scores/a.pdf"), the source the screens open.
 */
public final class UriItem implements ResultValue {
    public String uri;

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof UriItem && Equality.equalsNullable(uri, ((UriItem) other).uri));
    }

    @Override
    public int hashCode() {
        return uri == null ? 0 : uri.hashCode();
    }

    @Override
    public String toString() {
        return "Uri(uri=" + uri + ")";
    }
}
