/*
 * A mutable pair of source and title, with value equality over both fields, so two items for the
 * same import compare equal. equals and hashCode read the mutable fields, so an item should not be
 * changed while it sits in a hash set or map.
 */
package unnamed;

/**
 * An import that was read as a piece but has no place in the library yet: uri is the source it
 * came from (as Uri.toString gives it), name the title it goes by (the record's name, or else the
 * simple name of its path). The import dialog lists such items for the user to pick.
 */
public final class ParsedItem implements ResultValue {
    public String uri;
    public String name;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedItem)) {
            return false;
        }
        ParsedItem that = (ParsedItem) other;
        return Equality.equalsNullable(uri, that.uri) && Equality.equalsNullable(name, that.name);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, consistent with the null-aware equality above.
        return (uri == null ? 0 : uri.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return "Parsed(uri=" + uri + ", name=" + name + ")";
    }
}
