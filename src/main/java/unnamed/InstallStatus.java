/*
 * Plain enum with no fields; the ordinals run 0 Saved, 1 Unchanged, 2 Failed, 3 Deleted.
 */
package unnamed;

/**
 * The outcome of storing a set, as SetsViewModel.installed reports it to the set's screen:
 * Saved and Failed get a snackbar, Unchanged none, and Deleted (the set is gone) is left to the
 * screen that follows. SetClickListener picks the message by ordinal, so the order matters.
 */
public enum InstallStatus {
    Saved,
    Unchanged,
    Failed,
    Deleted
}
