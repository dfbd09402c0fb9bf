/*
 * Copies two layout counters into a mutable value object that is compared, hashed and printed by
 * both fields.
 */
package unnamed;

/**
 * The two counters of a finished LayoutState, copied so that observers get a value that no
 * later update changes. Equal snapshots compare equal.
 */
public final class LayoutSnapshot {
    /**
     * The fields are writable, so a snapshot stays unchanged only as long as no one assigns to
     * them after it is handed out.
     */
    public int firstIndex;
    public int lastIndex;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutSnapshot)) {
            return false;
        }
        LayoutSnapshot that = (LayoutSnapshot) other;
        // Equal only when both indices match, so (2,5) and (5,2) differ.
        return this.firstIndex == that.firstIndex && this.lastIndex == that.lastIndex;
    }

    @Override
    public final int hashCode() {
        // Field order matters in the hash, which keeps (2,5) and (5,2) apart in most cases.
        return Integer.hashCode(this.firstIndex) * 31 + Integer.hashCode(this.lastIndex);
    }

    @Override
    public final String toString() {
        return "LayoutSnapshot(firstIndex=" + this.firstIndex + ", lastIndex=" + this.lastIndex + ")";
    }
}
