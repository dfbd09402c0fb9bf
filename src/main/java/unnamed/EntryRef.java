/*
 * An immutable wrapper around an entry id that is never null; it compares and hashes by that id,
 * so it can key maps of data kept per entry.
 */
package unnamed;

/** The library entry a page of the page grid belongs to (annotations are stored per entry). */
public final class EntryRef {
    public final String entryId;

    public EntryRef(String entryId) {
        // Throws NullPointerException for a null id, so equals and hashCode can call methods on
        // entryId without a check.
        entryId.getClass();
        this.entryId = entryId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof EntryRef && entryId.equals(((EntryRef) other).entryId));
    }

    @Override
    public int hashCode() {
        return entryId.hashCode();
    }

    @Override
    public String toString() {
        return "EntryRef(entryId=" + entryId + ")";
    }
}
