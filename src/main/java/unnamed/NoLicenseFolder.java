/*
 * Stateless LicensesState value.
 */
package unnamed;

/**
 * No library folder is chosen, so there are no licences to read (UriViewModel.loadSelectedUri).
 * It carries no fields.
 */
public final class NoLicenseFolder implements LicensesState {
    /** The one no-folder state. */
    public static final NoLicenseFolder INSTANCE = new NoLicenseFolder();

    @Override
    public String toString() {
        // Prints "NoFolder", the same text as NoFolderState, so a log line alone does not tell the
        // two apart.
        return "NoFolder";
    }
}
