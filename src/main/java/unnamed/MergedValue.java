/*
 * Immutable pair of a value and a list of conflicts with value-based equality; the one-argument
 * constructor supplies EmptyLists.EMPTY as the conflict list.
 */
package unnamed;

import java.util.List;

public final class MergedValue {
    public MergedValue(Object value) {
        this(value, EmptyLists.EMPTY);
    }

    public MergedValue(Object value, List conflicts) {
        this.value = value;
        this.conflicts = conflicts;
    }

    public final Object value;
    public final List conflicts;

    @Override
    public final int hashCode() {
        // A null value hashes as 0, but conflicts must not be null since its hashCode is called
        // directly; value hash 7 and list hash 2 give 7*31 + 2 = 219.
        int result = value == null ? 0 : value.hashCode();
        result = result * 31 + conflicts.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MergedValue)) {
            return false;
        } else {
            MergedValue merged = (MergedValue)other;
            if (!Equality.areEqual(value, merged.value)) {
                return false;
            } else {
                return Equality.areEqual(conflicts, merged.conflicts);
            }
        }
    }

    @Override
    public final String toString() {
        return "Merged(value=" + value + ", conflicts=" + conflicts + ")";
    }
}
