package unnamed;

/**
 * Where a multi-page view stands: first is the index of the first page on screen (0-based),
 * perScreen how many pages the screen shows at once and total how many pages there are.
 */
public final class PageState {
    public final int first;
    public final int perScreen;
    public final int total;

    public PageState(int first, int perScreen, int total) {
        this.first = first;
        this.perScreen = perScreen;
        this.total = total;
    }

    /** The indices of the pages on screen; fewer than perScreen at the end of the piece. */
    public final IntRange2 indices() {
        int last = Math.min(first + perScreen, total) - 1;
        return new IntRange2(first, last, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PageState)) return false;
        PageState that = (PageState) other;
        return first == that.first && perScreen == that.perScreen && total == that.total;
    }

    @Override
    public int hashCode() {
        return (first * 31 + perScreen) * 31 + total;
    }

    @Override
    public String toString() {
        return "PageState(first=" + first + ", perScreen=" + perScreen + ", total=" + total + ")";
    }
}
