package unnamed;

public final class FailedResult2 implements Outcome, LoadState {
    public Problem problem;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Problems compare by identity, not equals().
            if (obj instanceof FailedResult2 && this.problem == ((FailedResult2) obj).problem) {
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
        return "Failed(problem=" + this.problem + ")";
    }
}
