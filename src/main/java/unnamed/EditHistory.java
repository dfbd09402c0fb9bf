package unnamed;

import java.util.Map;

import kotlin.collections.ArrayDeque;

/**
 * The entries of a metadata document with the history of their edits: entries is the current map
 * (by EntryId), undoHistory the earlier maps (oldest first, at most 100), redoHistory the maps
 * undone since the last edit.
 */
public final class EditHistory {
    public Map entries;
    public ArrayDeque undoHistory;
    public ArrayDeque redoHistory;
}
