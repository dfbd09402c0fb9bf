package unnamed;

/**
 * Why an import failed. Equality.fromEntry picks the notice text by the ordinal, so new reasons
 * go at the end.
 */
public enum ErrorKind {
    /** No library folder is chosen, or it can no longer be opened. */
    FolderUnavailable,
    /** Something was dropped on the capture screen, but it held no file. */
    NoFileDropped,
    /** The library folder was moved, renamed or deleted, or access to it was lost. */
    FolderGone,
    /** The file could not be read. */
    Unreadable,
    /** The file is of no kind the library takes, or can't be read as its kind. */
    Unsupported,
    /** The file could not be stored in the library folder. */
    NotSaved
}
