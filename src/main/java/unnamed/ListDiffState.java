/*
 * Holds everything one diff pass needs: both lists and the item callback.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * One list diff as TaggedHolder's diff callbacks read it: the old and the new list, compared
 * position by position with the item callback.
 */
public final class ListDiffState {
    public final List oldItems;
    public final List newItems;
    /**
     * The callback decides whether two items are the same and whether their contents match.
     */
    public final DiffUtil.ItemCallback itemCallback;

    public ListDiffState(List oldItems, List newItems, DiffUtil.ItemCallback itemCallback) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.itemCallback = itemCallback;
    }
}
