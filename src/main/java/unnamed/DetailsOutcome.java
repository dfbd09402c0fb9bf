/*
 * Pairs a save state with an optional shown-details value, giving value equality, hashing and a
 * readable string over both.
 */
package unnamed;

/**
 * Represents the outcome of a save.
 */
public final class DetailsOutcome {
    public SaveState wrapper;
    public ShownDetails created;

    /**
     * Leaves created null, so an outcome built here holds only a save.
     */
    public DetailsOutcome(SavedDetails wrapper) {
        this.wrapper = wrapper;
        this.created = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DetailsOutcome)) return false;

        DetailsOutcome caller = (DetailsOutcome) obj;
        if (!Equality.areEqual(wrapper, caller.wrapper)) return false;
        return Equality.areEqual(created, caller.created);
    }

    @Override
    public final int hashCode() {
        // Expects a non-null wrapper; a null created adds 0, so the hash is then 31 times the
        // wrapper's hash.
        int result = wrapper.hashCode();
        result = 31 * result + (created == null ? 0 : created.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "DetailsOutcome(save=" + wrapper + ", shown=" + created + ")";
    }

    public DetailsOutcome() {}
}
