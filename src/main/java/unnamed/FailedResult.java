/*
 * Carries the problem behind a failed result; equals compares problems by reference, and hashCode
 * throws NullPointerException while problem is still null.
 */
package unnamed;

public final class FailedResult implements ResultType, FilesState {
    public Problem problem;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return (other instanceof FailedResult) && problem == ((FailedResult) other).problem;
        }
    }

    @Override
    public final int hashCode() {
        return problem.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(problem=" + problem + ")";
    }
}
