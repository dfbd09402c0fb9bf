/*
 * SaveDetailsCoroutine maps these three outcomes to the details dialog's result, and Conflict also
 * raises an error.
 */
package unnamed;

/**
 * How saving the details of a work ended (SyncTask): saved, not saved because the library file
 * was changed meanwhile in a way that clashes with the edit, or failed (folder or file not
 * readable or writable).
 */
public enum SaveOutcome {
    Saved,
    Conflict,
    Failed
}
