/*
 * A plain enum without state; its ordinals follow the declaration order, from FILE to NEW.
 */
package unnamed;

/**
 * Which file a metadata document was read from: the main file, the temporary file of a save
 * that did not finish, the backup, or none (NEW: the folder has no metadata yet).
 */
public enum FileKind {
    FILE,
    UNFINISHED_SAVE,
    BACKUP,
    NEW
}
