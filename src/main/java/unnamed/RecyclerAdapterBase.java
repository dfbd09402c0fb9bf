/*
 * Shared base for the list adapters. Subclasses create and bind the rows, while storing and
 * diffing the items come from ListAdapter.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * The base of the app's list adapters: RecyclerView's ListAdapter over plain items and
 * AnimatedHolder rows. submitList hands a new list to it, which is compared with the shown one
 * by diffCallback off the main thread; getItem and getItemCount read the list shown.
 */
public abstract class RecyclerAdapterBase extends ListAdapter<Object, AnimatedHolder> {

    /**
     * What the adapter's observers (the lists showing it) are told changes through: the adapter
     * itself, whose notify calls reach them.
     */
    public final RecyclerAdapterBase observable = this;

    /**
     * The callback decides, when a new list is submitted, which items are the same and whether
     * their contents changed.
     */
    public RecyclerAdapterBase(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }
}
