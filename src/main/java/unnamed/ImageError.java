/*
 * An enum with a single constant, Conflict, which carries no data of its own.
 */
package unnamed;

/**
 * Errors the library screen reports about an edit of a work: Conflict, the library file was
 * changed elsewhere in a way that clashes with the edit, so it was not saved.
 */
public enum ImageError {
    Conflict
}
