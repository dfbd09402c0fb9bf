package unnamed;

import java.util.ArrayList;

/**
 * Value type over three fields that equals, hashCode and toString all cover.
 */
public final class Conflict implements ReconcileResult {
    public ArrayList conflicts;
    public Document current;
    public LoadResult provisional;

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
