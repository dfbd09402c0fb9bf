/*
 * Recomputes the attached FastScroller's thumb geometry for each axis on every scroll, using the
 * RecyclerView's offsets and the scroller's range and size values. An axis counts as visible only
 * when its range exceeds the view size and that size is at least minimumRange. Both visibility
 * flags are stored on the scroller before any geometry is written.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener extends OnScrollListener {
    public FastScroller scrollbar;

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final FastScroller scrollbar = this.scrollbar;
        final int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        final int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        final int minimumRange = scrollbar.a;
        int computeVerticalScrollRange = scrollbar.s.computeVerticalScrollRange();
        final int recyclerViewHeight = scrollbar.r;
        boolean horizontalVisible = true;
        final boolean verticalVisible = computeVerticalScrollRange - recyclerViewHeight > 0 && recyclerViewHeight >= minimumRange;
        scrollbar.t = verticalVisible;
        final int computeHorizontalScrollRange = scrollbar.s.computeHorizontalScrollRange();
        final int recyclerViewWidth = scrollbar.q;
        if (computeHorizontalScrollRange - recyclerViewWidth <= 0 || recyclerViewWidth < minimumRange) {
            horizontalVisible = false;
        }
        scrollbar.u = horizontalVisible;
        // With neither axis visible, no geometry changes, and j(0) is called only when the stored
        // state byte is not already 0.
        if (!verticalVisible && !horizontalVisible) {
            if (scrollbar.v != 0) {
                scrollbar.j(0);
            }
            return;
        }
        if (verticalVisible) {
            final float n3 = recyclerViewHeight;
            // For example, a height of 1000, an offset of 500 and a range of 4000 give (500 + 500)
            // * 1000 / 4000 = 250, and the next line gives min(1000, 1000 * 1000 / 4000) = 250
            // using integer division.
            scrollbar.l = (int)((n3 / 2.0f + computeVerticalScrollOffset) * n3 / computeVerticalScrollRange);
            scrollbar.k = Math.min(recyclerViewHeight, recyclerViewHeight * recyclerViewHeight / computeVerticalScrollRange);
        }
        if (scrollbar.u) {
            final float n4 = recyclerViewWidth;
            scrollbar.o = (int)((n4 / 2.0f + computeHorizontalScrollOffset) * n4 / computeHorizontalScrollRange);
            scrollbar.n = Math.min(recyclerViewWidth, recyclerViewWidth * recyclerViewWidth / computeHorizontalScrollRange);
        }
        final byte state = scrollbar.v;
        if (state == 0 || state == 1) {
            scrollbar.j(1);
        }
    }
}
