/*
 * Immutable description of one grid cell, tying a page's size and source to the entry and the file
 * it comes from.
 */
package unnamed;

/**
 * One page of the page grid (ThumbnailViewModel.items): its size in points, what it is drawn
 * from, which file page and which entry it is, and the document URI its bitmap is rendered from
 * (null when the file can't be found, so no bitmap is requested).
 */
public final class PageItem {
    public final PixelSize size;
    public final PageSource source;
    public final PageRef pageRef;
    public final EntryRef entryRef;
    public final Object bitmapSource;

    public PageItem(PixelSize size, PageSource source, PageRef pageRef, EntryRef entryRef, Object bitmapSource) {
        this.size = size;
        this.source = source;
        this.pageRef = pageRef;
        this.entryRef = entryRef;
        this.bitmapSource = bitmapSource;
    }

    @Override
    public String toString() {
        // toString leaves out entryRef and bitmapSource; with no equals override, two items
        // compare by identity.
        return "PageItem(size=" + size + ", source=" + source + ", pageRef=" + pageRef + ")";
    }
}
