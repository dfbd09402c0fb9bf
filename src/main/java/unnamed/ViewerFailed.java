/*
 * Failed state of a viewer screen, holding the OpenProblem that stopped it. problem is assigned
 * after construction, since no constructor takes it.
 */
package unnamed;

public final class ViewerFailed implements ViewerState {
	public OpenProblem problem;

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof ViewerFailed) {
				ViewerFailed result = (ViewerFailed) other;
				// Compares problems by identity. hashCode throws when problem is null.
				if (this.problem == result.problem) {
					return true;
				}
			}

			return false;
		} else {
			// The same object is always equal to itself, even while problem is still null.
			return true;
		}
	}

	@Override
	public final int hashCode() {
		return this.problem.hashCode();
	}

	@Override
	public final String toString() {
		return "Failed(problem=" + this.problem + ")";
	}
}
