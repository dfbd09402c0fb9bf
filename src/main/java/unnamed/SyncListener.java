/*
 * Gets the LoadResult after each saved batch of previews.
 */
package unnamed;

/** Told by PopupComponents.syncPreviews of the library each time a batch of previews was saved. */
public interface SyncListener {
    void onStateChanged(LoadResult state);
}
