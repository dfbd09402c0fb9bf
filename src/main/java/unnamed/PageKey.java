/*
 * Value key for a page that suits maps and sets, since equals and hashCode cover both fields.
 */
package unnamed;

/**
 * Names one page of a PageSet: the id of the library entry and the page's 1-based number in it
 * (image entries have the single page 1). Equal ids and numbers give equal keys.
 */
public final class PageKey {
    public final String entryId;
    public final int number;

    public PageKey(String entryId, int number) {
        this.entryId = entryId;
        this.number = number;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PageKey && ((PageKey) other).number == number && Equality.areEqual(((PageKey) other).entryId, entryId);
    }

    @Override
    public final int hashCode() {
        // A null entryId hashes as 0, so the key (null, 3) hashes to 0 * 31 + 3 = 3.
        return (entryId == null ? 0 : entryId.hashCode()) * 31 + number;
    }

    @Override
    public final String toString() {
        return "PageKey(entryId=" + entryId + ", number=" + number + ")";
    }
}
