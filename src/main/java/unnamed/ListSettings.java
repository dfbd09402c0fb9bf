package unnamed;

/**
 * How the file list labels its cards (FileListAdapter.listSettings, read by each card holder
 * when it binds). With showPaths the card shows the entry's id, its file path in the library
 * folder, under the title; without settings the line stays hidden.
 */
public final class ListSettings {
    public final boolean showPaths;

    public ListSettings(boolean showPaths) {
        this.showPaths = showPaths;
    }
}
