package unnamed;

/**
 * Why the details of a work were not saved. The details dialog shows a message for each
 * (strings details_status_*); after EntryGone it offers no saving.
 */
public enum LookupOutcome {
    /** The library folder can no longer be reached. */
    FolderUnavailable,
    /** The library file could not be read. */
    ReadFailed,
    /** The library file could not be written. */
    WriteFailed,
    /** The work was changed meanwhile in a way that clashes with the edit. */
    Conflict,
    /** The work was removed from the library meanwhile. */
    EntryGone
}
