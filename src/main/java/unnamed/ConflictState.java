/*
 * The state of a document write that hit a conflict, carrying the document as it now stands on
 * disk. Equality and the hash both follow that state.
 */
package unnamed;

/**
 * A document write that found the document changed elsewhere meanwhile: state is the document
 * as it now stands on disk (TaggedHolder.resolveState).
 */
public final class ConflictState implements DocumentState {
    public LoadResult state;

    @Override
    public boolean equals(Object other) {
        return other instanceof ConflictState && Equality.areEqual(this.state, ((ConflictState) other).state);
    }

    @Override
    public int hashCode() {
        // A null state hashes to 0.
        return this.state == null ? 0 : this.state.hashCode();
    }

    @Override
    public String toString() {
        return "Conflict(state=" + this.state + ")";
    }
}
