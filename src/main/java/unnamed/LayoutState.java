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
}
