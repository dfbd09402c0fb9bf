/*
 * Counters of a finished copy that compare and hash field by field. The fields are public and
 * mutable, so an instance should not change while it sits in a hashed collection.
 */
package unnamed;

/**
 * A copy has been done: how many entries were added as new, skipped, and joined into existing
 * ones.
 */
public final class CopyFinishedState implements PickerState {
    public int addedCount;
    public int skippedCount;
    public int joinedCount;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CopyFinishedState)) {
            return false;
        }
        CopyFinishedState that = (CopyFinishedState) other;
        return this.addedCount == that.addedCount && this.skippedCount == that.skippedCount
                && this.joinedCount == that.joinedCount;
    }

    @Override
    public final int hashCode() {
        // For example, added 2, skipped 1 and joined 3 give (2*31+1)*31+3 = 1956.
        return (this.addedCount * 31 + this.skippedCount) * 31 + this.joinedCount;
    }

    @Override
    public final String toString() {
        return "CopyFinishedState(added=" + this.addedCount + ", skipped=" + this.skippedCount + ", joined="
                + this.joinedCount + ")";
    }
}
