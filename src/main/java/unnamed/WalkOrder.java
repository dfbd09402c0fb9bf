/*
 * The two orders differ only in whether a directory comes before or after its contents.
 */
package unnamed;

/**
 * The order of a file tree walk: each directory before its contents (TOP_DOWN) or after them
 * (BOTTOM_UP, as needed to delete a tree).
 */
public enum WalkOrder {
    TOP_DOWN,
    BOTTOM_UP
}
