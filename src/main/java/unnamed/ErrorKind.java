package unnamed;

/**
 * Why an import failed. Equality.fromEntry picks the notice text by the ordinal, so new reasons
 * go at the end.
 */
public enum ErrorKind {
    /** No library folder is chosen, or it can no longer be opened. */
    FolderUnavailable,
    /** Something was dropped on the capture screen, but it held no file. */
    NoFileDropped
}
