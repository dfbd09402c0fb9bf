/*
 * A mutable holder whose equality and hash use only loaded, null included, so two states with
 * equal loaded results compare equal.
 */
package unnamed;

/**
 * The outcome of a change that the metadata store accepted: the document as stored now (loaded),
 * after the files the change orphaned were deleted.
 */
public final class ResolvedState implements SaveState {
    public LoadResult loaded;

    @Override
    public final boolean equals(Object other) {
        // Objects.equals handles a null loaded on either side.
        return this == other || (other instanceof ResolvedState && java.util.Objects.equals(this.loaded, ((ResolvedState) other).loaded));
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hashCode(this.loaded);
    }

    @Override
    public final String toString() {
        return "ResolvedState(loaded=" + this.loaded + ")";
    }
}
