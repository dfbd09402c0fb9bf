package unnamed;

/**
 * Plain mutable holder for layout results; it keeps no rule between its fields.
 */
public final class LayoutState {
    public boolean visible;
    public int pageCount;
    public int firstIndex;
    public int lastIndex;
    public int columnCount;
    public int rowCount;
    /**
     * As the score screen's state (ThumbnailViewModel.publish): the page window laid out (a
     * PageState), the tiles of the pages in view (PageTile each), how they are arranged, and the
     * annotation settings they are drawn with.
     */
    public Object layout;
    public java.util.List pages;
    public Arrangement arrangement;
    public Object settings;
}
