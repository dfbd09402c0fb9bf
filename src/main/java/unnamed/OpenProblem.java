package unnamed;

/**
 * Why the notation screen could not open its score (ExportViewModelTask stage 0); the screen
 * shows it through ViewerFailed.
 */
public enum OpenProblem {
    /** No library folder is chosen, or it can no longer be opened. */
    FolderUnavailable,
    /** The folder's metadata file could not be parsed. */
    MetadataUnreadable,
    /** The entry is not in the library, or its file could not be opened. */
    NotFound,
    /** The score file is too large or could not be read or parsed. */
    ReadFailed
}
