/*
 * A mutable pair of a name and an outcome; equals and hashCode compare both fields and treat null
 * as an ordinary value.
 */
package unnamed;

/** One item of a multi-item import: the name it was picked or shared under and its outcome. */
public final class ImportEntry {
    public String name;
    public ResultValue item;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportEntry)) {
            return false;
        }
        ImportEntry entry = (ImportEntry) other;
        return Equality.equalsNullable(name, entry.name) && Equality.equalsNullable(item, entry.item);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0; for example, the name "a" (hash 97) with a null item gives 97*31
        // = 3007.
        return (name == null ? 0 : name.hashCode()) * 31 + (item == null ? 0 : item.hashCode());
    }

    @Override
    public String toString() {
        return "Entry(name=" + name + ", item=" + item + ")";
    }
}
