/*
 * An immutable key for one page, made of its entry and its 0-based index. Two refs built
 * separately for the same page are equal and hash alike, so either one finds the same map entry.
 */
package unnamed;

/**
 * One page of the page grid: the entry (documentId) whose file holds it and its index in that
 * file (0-based). Used as a map key (per-page view transforms), so it compares by value.
 */
public final class PageRef {
    public final String documentId;
    public final int pageIndex;

    public PageRef(String documentId, int pageIndex) {
        // getClass() throws NullPointerException on a null documentId, so equals and hashCode can
        // use it without a null check.
        documentId.getClass();
        this.documentId = documentId;
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PageRef && pageIndex == ((PageRef) other).pageIndex
                && documentId.equals(((PageRef) other).documentId));
    }

    @Override
    public int hashCode() {
        // Example: ("a", 2) hashes to "a".hashCode() * 31 + 2, so pages of one document differ
        // only by their index.
        return documentId.hashCode() * 31 + pageIndex;
    }

    @Override
    public String toString() {
        return "PageRef(documentId=" + documentId + ", pageIndex=" + pageIndex + ")";
    }
}
