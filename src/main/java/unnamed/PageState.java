/*
 * An immutable snapshot of a paged view's scroll position, from which the ranges of page indices
 * to show and to preload are worked out. Every range is inclusive with step 1. The upper end is
 * clamped to pageCount - 1.
 */
package unnamed;

/**
 * Where a multi-page view stands: firstVisible is the index of the first page on screen
 * (0-based), visibleCount how many pages the screen shows at once and pageCount how many pages
 * there are.
 */
public final class PageState {
    public final int firstVisible;
    public final int visibleCount;
    public final int pageCount;

    public PageState(int firstVisible, int visibleCount, int pageCount) {
        this.firstVisible = firstVisible;
        this.visibleCount = visibleCount;
        this.pageCount = pageCount;
    }

    /** The indices of the pages on screen; fewer than visibleCount at the end of the piece. */
    public final IntRange2 visiblePages() {
        // Inclusive last index. With firstVisible 8, visibleCount 4 and pageCount 10, this is
        // min(12, 10) - 1 = 9, so pages 8 to 9.
        int last = Math.min(firstVisible + visibleCount, pageCount) - 1;
        return new IntRange2(firstVisible, last, 1);
    }

    /** The indices of all pages. */
    public final IntRange2 allPages() {
        // For pageCount 0 this runs from 0 to -1.
        return new IntRange2(0, pageCount - 1, 1);
    }

    /**
     * This and the next two methods are other names for visiblePages and return the same range.
     */
    public final IntRange2 indices() {
        return visiblePages();
    }

    public final IntRange2 getRange() {
        return visiblePages();
    }

    public final IntRange2 getPageRange() {
        return visiblePages();
    }

    /** visiblePages under the name the page grid and its loaders use. */
    public final IntRange2 visibleRange() {
        return visiblePages();
    }

    /**
     * The pages worth having ready: those on screen and one screenful before and after them,
     * within the piece.
     */
    public final IntRange2 prefetchRange() {
        // Example: firstVisible 4, visibleCount 3 and pageCount 8 give first max(0, 1) = 1 and
        // last min(8, 10) - 1 = 7, so pages 1 to 7.
        int first = Math.max(0, firstVisible - visibleCount);
        int last = Math.min(pageCount, firstVisible + 2 * visibleCount) - 1;
        return new IntRange2(first, last, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PageState)) return false;
        PageState that = (PageState) other;
        return firstVisible == that.firstVisible && visibleCount == that.visibleCount && pageCount == that.pageCount;
    }

    @Override
    public int hashCode() {
        // Combines all three fields, the same ones equals compares.
        return (firstVisible * 31 + visibleCount) * 31 + pageCount;
    }

    @Override
    public String toString() {
        return "PageState(firstVisible=" + firstVisible + ", visibleCount=" + visibleCount + ", pageCount=" + pageCount + ")";
    }
}
