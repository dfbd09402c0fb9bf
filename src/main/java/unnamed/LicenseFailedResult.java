/*
 * Holds the licences state for a folder whose licences could not be read, as a value compared by
 * its problem.
 */
package unnamed;

/**
 * The set licences screen's state when the folder's licences could not be read: problem tells
 * why (the folder can't be opened, its metadata can't be parsed, or reading failed).
 */
public final class LicenseFailedResult implements LicensesState {
    public Problem problem;

    @Override
    public final boolean equals(Object other) {
        // problem is compared with ==, so two results are equal only when they hold the same
        // Problem object, or both hold null.
        return this == other || (other instanceof LicenseFailedResult && problem == ((LicenseFailedResult) other).problem);
    }

    @Override
    public final int hashCode() {
        // A null problem hashes as 0, which keeps hashCode consistent with equals.
        return problem == null ? 0 : problem.hashCode();
    }

    @Override
    public final String toString() {
        return "LicenseFailedResult(problem=" + problem + ")";
    }
}
