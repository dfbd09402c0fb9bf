/*
 * A failed load of the sets that carries its problem, usable both as an Outcome and as a
 * LoadState.
 */
package unnamed;

public final class SetsLoadFailed implements Outcome, LoadState {
    public Problem problem;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Problems compare by identity, not equals().
            if (obj instanceof SetsLoadFailed && this.problem == ((SetsLoadFailed) obj).problem) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the problem's own hashCode, so a null problem throws here.
        return this.problem.hashCode();
    }

    @Override
    public final String toString() {
        // For a problem whose text is X, the text is Failed(problem=X).
        return "Failed(problem=" + this.problem + ")";
    }
}
