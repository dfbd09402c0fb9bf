/*
 * Diff callback for the folder import list: row identity comes from the first entry name, and
 * content from equals.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Tells the folder import list (SongListAdapter) which rows stay the same row: those of the same
 * incoming piece (its first entry's name). Rows show the same content when they are equal.
 */
public final class SongItemDiff extends DiffUtil.ItemCallback<Object> {
    public static final SongItemDiff INSTANCE = new SongItemDiff();

    private SongItemDiff() {
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Both items must be FolderImportRow; anything else throws ClassCastException.
        return ((FolderImportRow) oldItem).entry.firstEntryName().equals(((FolderImportRow) newItem).entry.firstEntryName());
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Depends entirely on FolderImportRow's equals.
        return oldItem.equals(newItem);
    }
}
