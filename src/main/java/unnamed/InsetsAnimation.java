/*
 * A plain mutable holder of four padding values with no behaviour of its own.
 */
package unnamed;

/**
 * A view's padding in layout-direction terms (start and end rather than left and right), as
 * taken when an insets listener is attached; each dispatch gets a copy to add the insets to.
 */
public final class InsetsAnimation {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
