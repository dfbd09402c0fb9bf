/*
 * A value type over one nullable string.
 */
package unnamed;

/**
 * An import that a screen takes on from its source: uri is the picked file (as Uri.toString gives
 * it), which SharedHelpers.reportResult hands to the PDF import screen as its "source".
 */
public final class UriItem implements ResultValue {
    public String uri;

    @Override
    public boolean equals(Object other) {
        // The uri is compared null-safely, so two items whose uri is null are equal.
        return this == other || (other instanceof UriItem && Equality.equalsNullable(uri, ((UriItem) other).uri));
    }

    @Override
    public int hashCode() {
        // A null uri hashes to 0, which keeps hashCode consistent with equals.
        return uri == null ? 0 : uri.hashCode();
    }

    @Override
    public String toString() {
        return "Uri(uri=" + uri + ")";
    }
}
