/*
 * Plain constants with no data; code that switches on them or keeps their ordinals depends on this
 * declaration order.
 */
package unnamed;

/**
 * What a folder import does with one incoming piece: add it as new (no matching piece exists),
 * add its files to the matching piece, skip it, add it again as a second copy under new names, or
 * join it with the matching piece, taking the imported values where the user picked them. The
 * order follows the import dialog's Choice, with New first.
 */
public enum Action {
    New,
    Add,
    Skip,
    CopyDouble,
    Join
}
