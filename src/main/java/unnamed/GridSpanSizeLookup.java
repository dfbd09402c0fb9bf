/*
 * Span lookup for a grid: an adapter item that is a Header spans all spanCount columns, and any
 * other item spans one.
 */
package unnamed;

public final class GridSpanSizeLookup extends Finishable {
    public final FileListAdapter adapter;
    public final int spanCount;

    public GridSpanSizeLookup(FileListAdapter adapter, int spanCount) {
        super();
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        // The item is cast to FileListItem, so the adapter must return that type at every
        // position.
        FileListItem item = (FileListItem) this.adapter.getItem(position);
        if (item instanceof Header) {
            return this.spanCount;
        } else {
            return 1;
        }
    }
}
