/*
 * An immutable pair of entry id and 1-based page number, compared by value.
 */
package unnamed;

/**
 * Where one page of a song's page list comes from for export: the entry whose strokes belong to it
 * and its page number there (from 1); strokes anchored to PageNumber(page) are drawn on it.
 */
public final class PageSlot {
    public final String entryId;
    public final int page;

    public PageSlot(String entryId, int page) {
        this.entryId = entryId;
        this.page = page;
    }

    @Override
    public boolean equals(Object other) {
        // Unlike PageRef, entryId may be null here, so it is compared with a null-aware helper.
        return this == other || (other instanceof PageSlot && page == ((PageSlot) other).page
                && Equality.areEqual(entryId, ((PageSlot) other).entryId));
    }

    @Override
    public int hashCode() {
        // A null entryId hashes as 0, matching the null-aware equality above.
        return (entryId == null ? 0 : entryId.hashCode()) * 31 + page;
    }

    @Override
    public String toString() {
        return "PageSlot(entryId=" + entryId + ", page=" + page + ")";
    }
}
