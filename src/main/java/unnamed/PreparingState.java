/*
 * An import state holding an optional current page and page count, compared by value. The hash is
 * 31 * hash(page) + hash(pageCount), with null counting as 0; for example, page 2 and pageCount 10
 * give 31 * 2 + 10 = 72.
 */
package unnamed;

public final class PreparingState implements PdfImportState {
    public final Integer page;
    public final Integer pageCount;

    public PreparingState(Integer page, Integer pageCount) {
        this.page = page;
        this.pageCount = pageCount;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PreparingState)) return false;
        PreparingState that = (PreparingState) other;
        if (!Equality.areEqual(this.page, that.page)) return false;
        if (!Equality.areEqual(this.pageCount, that.pageCount)) return false;
        return true;
    }

    public int hashCode() {
        int result = page == null ? 0 : page.hashCode();
        result = result * 31;
        int pcHash = pageCount == null ? 0 : pageCount.hashCode();
        return result + pcHash;
    }

    public String toString() {
        return "Preparing(page=" + page + ", pageCount=" + pageCount + ")";
    }
}
