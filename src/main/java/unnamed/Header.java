/*
 * List item for a section heading. Two headers are equal when their SectionKind matches, and
 * hashCode uses kind as well, so kind must be set before hashing.
 */
package unnamed;

public final class Header implements ListItem {
    public SectionKind kind;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Header)) {
            return false;
        }
        Header header = (Header) obj;
        return this.kind == header.kind;
    }

    @Override
    public final int hashCode() {
        return this.kind.hashCode();
    }

    @Override
    public final String toString() {
        return "Header(kind=" + this.kind + ")";
    }
}
