package unnamed;

/** Why the library folder could not be loaded; FailedResult carries it to the screen. */
public enum Problem {
    /** No folder is chosen, or it can no longer be opened. */
    FolderUnavailable,
    /** The folder was read, but its metadata file could not be parsed. */
    MetadataUnreadable,
    /** Reading the folder failed with an I/O error. */
    ReadFailed
}
