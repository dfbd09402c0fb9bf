/*
 * Page selector value that rejects page numbers below 1 when constructed. Equality and hashing use
 * only the page number, so two instances for the same page match as map or set keys.
 */
package unnamed;

public final class PageNumber implements ElementSelector {

    public final int page;

    public PageNumber(int page) {
        this.page = page;
        if (page <= 0) {
            ErrorLogUtilsKt.throwIllegalArgument("Page numbers start at 1: " + page);
            throw null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageNumber that)) return false;
        return page == that.page;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(page);
    }

    @Override
    public String toString() {
        return "OnPage(page=" + page + ')';
    }
}
