package unnamed;

import java.util.List;

/**
 * The file changed elsewhere and merging it with the local document gave conflicts, so nothing
 * was written: conflicts lists them, merged is the merge attempt, and current is the file as it is
 * now on disk (with its hash), the base for the next reconcile.
 */
public final class ConflictResult implements ReconcileResult {
    public List conflicts;
    public Document merged;
    public LoadResult current;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConflictResult)) {
            return false;
        }
        ConflictResult that = (ConflictResult) other;
        return Equality.areEqual(this.conflicts, that.conflicts) && Equality.areEqual(this.merged, that.merged)
                && Equality.areEqual(this.current, that.current);
    }

    @Override
    public int hashCode() {
        return (this.conflicts.hashCode() * 31 + this.merged.hashCode()) * 31 + this.current.hashCode();
    }

    @Override
    public String toString() {
        return "Conflict(conflicts=" + this.conflicts + ", merged=" + this.merged + ", current=" + this.current + ")";
    }
}
