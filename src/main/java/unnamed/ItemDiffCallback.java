/*
 * Decides row identity and content equality for DiffUtil, so a list adapter can update only the
 * rows that changed instead of rebinding everything. The kind given at construction picks the
 * identity rule, while content is always compared with equals.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Tells a list adapter which rows stay the same row when the list changes. Kind 1 (the file list):
 * headers of the same section, and cards of the same entry; kind 3 (the sets list): entries of the
 * same set list; any other kind compares rows by value.
 * Rows show the same content when they are equal.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final byte kind;

    public ItemDiffCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (this.kind == 1) {
            if (oldItem instanceof Header && newItem instanceof Header) {
                // Headers match by their own kind only, so a header whose text changed is updated
                // in place rather than removed and added again.
                return ((Header) oldItem).kind == ((Header) newItem).kind;
            }
            if (oldItem instanceof SectionItem && newItem instanceof SectionItem) {
                return ((SectionItem) oldItem).section == ((SectionItem) newItem).section;
            }
            if (oldItem instanceof FileCardItem && newItem instanceof FileCardItem) {
                // Cards match on the id of the opened document, compared null-aware.
                return Equality.areEqual(((FileCardItem) oldItem).document.opens.id, ((FileCardItem) newItem).document.opens.id);
            }
            // Mixed types, such as a header against a card, are never the same row.
            return false;
        }
        if (this.kind == 3) {
            // The sets list (DateEntryAdapter): a row stays the row of its set list.
            return ((SetEntry) oldItem).setList.setListId.equals(((SetEntry) newItem).setList.setListId);
        }
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Equal rows need no rebinding. A matched row that differs in any field that equals
        // compares is rebound in place.
        return oldItem.equals(newItem);
    }
}
