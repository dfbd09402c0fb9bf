/*
 * Equality and hash rest on section alone, and a null section hashes to 0, so two header rows for
 * the same kind are equal.
 */
package unnamed;

/** A section header row of the library list (FileRowAdapter): the kind of section it opens. */
public final class SectionItem {
    public SectionKind section;

    @Override
    public boolean equals(Object other) {
        return other instanceof SectionItem && Equality.areEqual(section, ((SectionItem) other).section);
    }

    @Override
    public int hashCode() {
        return section == null ? 0 : section.hashCode();
    }

    @Override
    public String toString() {
        return "SectionItem(section=" + section + ")";
    }
}
