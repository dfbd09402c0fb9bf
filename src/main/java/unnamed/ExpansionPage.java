/*
 * A mutable pair of the visible items and the number of items hidden after them.
 */
package unnamed;

import java.util.List;

/**
 * The part of an entry's item list that is shown, and how many items are hidden after it.
 */
public final class ExpansionPage {
    public List items;
    public int hiddenCount;
}
