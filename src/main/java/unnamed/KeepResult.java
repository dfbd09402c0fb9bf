/*
 * One reconcile outcome, a value holder compared by its loaded state; loaded must be set before
 * hashCode, which dereferences it and throws NullPointerException otherwise.
 */
package unnamed;

/**
 * The local document was saved unchanged; loaded is the saved state.
 */
public final class KeepResult implements ReconcileResult {
    public LoadResult loaded;

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof KeepResult && Equality.areEqual(this.loaded, ((KeepResult) other).loaded));
    }

    @Override
    public int hashCode() {
        return this.loaded.hashCode();
    }

    @Override
    public String toString() {
        return "Kept(loaded=" + this.loaded + ")";
    }
}
