/*
 * Pairs the saved library state with the set of entries whose previews failed.
 */
package unnamed;

import java.util.Set;

/**
 * The end of PopupComponents.syncPreviews: the library as last saved, and the entries (EntryId)
 * whose file was missing or unreadable or whose preview could not be written.
 */
public final class PreviewSyncResult {
    public final LoadResult state;
    public final Set missing;

    public PreviewSyncResult(LoadResult state, Set missing) {
        this.state = state;
        this.missing = missing;
    }

    @Override
    public String toString() {
        // Prints only the missing set and leaves out the library state.
        return "PreviewSyncResult(missing=" + missing + ")";
    }
}
