/*
 * Value object pairing a section kind with its item list; equality, hashing and the text form all
 * come from those two fields.
 */
package unnamed;

import java.util.List;

public final class FileSection {
    public SectionKind kind;

    public List items;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof FileSection) {
            FileSection compareTo = (FileSection) obj;
            // Kinds are compared with !=, that is, by reference.
            if (this.kind != compareTo.kind) {
                return false;
            } else
                return this.items.equals(compareTo.items);
        } else
            return false;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here and in equals, or these calls throw
        // NullPointerException.
        int res = this.kind.hashCode();
        // Gives 31 * kind hash + items hash, using the same two fields as equals so equal sections
        // hash alike.
        res = 31 * res + items.hashCode();
        return res;
    }

    @Override
    public final String toString() {
        return "FileSection(kind=" + kind + ", items=" + items + ")";
    }
}
