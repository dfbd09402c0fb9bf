/*
 * One value per outcome of the library folder check, so callers can branch on the result; only
 * Usable lets the folder import go on.
 */
package unnamed;

/**
 * What NotenkladdeValidator.checkDirectory finds in a folder offered as the library folder:
 * usable for the chosen ImportOptions, not a Notenkladde library (no notenkladde.json among its
 * files), not empty (for a new library), or not readable at all. The folder import
 * (DocumentAccessContinuation) accepts only Usable and maps each other value to its own notice.
 */
public enum DirectoryStatus {
    Usable,
    NotNotenkladde,
    NotEmpty,
    Unreachable
}
