/*
 * A plain mutable record with no behaviour: all four fields are public and start as null, false
 * and 0 until a caller fills them in.
 */
package unnamed;

/**
 * A pending prefetch of a list during scrolling: the list it is for (null when none), whether it
 * is needed for the next frame, how fast the list moves and how far the item is. KindComparator
 * kind 4 orders them by urgency.
 */
public final class ScrollState {
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public boolean immediate;
    public int velocity;
    public int distance;
}
