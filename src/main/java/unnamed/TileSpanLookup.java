/*
 * Tells GridLayoutManager how many columns each adapter position occupies.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Column spans of the file grid: a section header takes the whole row (all spanCount columns), a
 * file card one column.
 */
public final class TileSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final FileListAdapter adapter;
    public final int spanCount;

    public TileSpanLookup(FileListAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        // View type 0 marks a header: with spanCount 3, a header returns 3 and fills the row,
        // while a card returns 1.
        return this.adapter.getItemViewType(position) == 0 ? this.spanCount : 1;
    }
}
