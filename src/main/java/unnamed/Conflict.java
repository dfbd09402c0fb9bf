package unnamed;

import java.util.ArrayList;

/**
 * Outcome of MetadataStore.reconcile when the file changed elsewhere and merging gave
 * conflicts: nothing was written. Equality, hash and toString cover all three fields.
 */
public final class Conflict implements ReconcileResult {
    public ArrayList conflicts;
    /** The file as it is now on disk (with its hash), the base for the next reconcile. */
    public LoadResult current;
    /** The merge attempt, not saved because of the conflicts. */
    public Document provisional;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Conflict)) {
            return false;
        }
        Conflict conflict = (Conflict) obj;
        return Equality.equalsNullable(this.conflicts, conflict.conflicts) && Equality.equalsNullable(this.provisional, conflict.provisional) && Equality.equalsNullable(this.current, conflict.current);
    }

    @Override
    public final int hashCode() {
        // Combines as (conflicts * 31 + provisional) * 31 + current, over the same fields equals
        // compares.
        int hash = this.conflicts.hashCode() * 31;
        int hash2 = (this.provisional.hashCode() + hash) * 31;
        return this.current.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        return "Conflict(conflicts=" + this.conflicts + ", provisional=" + this.provisional + ", current=" + this.current + ")";
    }
}
