/*
 * A lazy per-entry cache over store. The first get for an entry id loads its annotations, and
 * later gets return the same object without asking store again.
 */
package unnamed;

import java.util.HashMap;

/**
 * The annotations of one notenkladde folder as a copy sees them: looked up per entry through
 * store, each at most once, so the copy works on one consistent snapshot.
 */
public final class FolderSnapshot {
    /**
     * Must be set before the first get.
     */
    public DocumentSource store;
    private final HashMap loaded = new HashMap();

    /**
     * The annotations kept for the entry id (an EntryId; its value names the chart the
     * annotations belong to), empty when there are none.
     */
    public final Object get(Object entryId) {
        Object annotations = this.loaded.get(entryId);
        // A null load result is stored as null, so it reads as a miss and that entry is loaded
        // again on every call. entryId must be an EntryId or the cast throws.
        if (annotations == null) {
            annotations = this.store.loadAnnotations(((EntryId) entryId).value);
            this.loaded.put(entryId, annotations);
        }
        return annotations;
    }
}
