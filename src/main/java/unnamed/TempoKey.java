/*
 * Identifies a tempo row only by its index, so keys made separately for the same row are equal and
 * hash alike.
 */
package unnamed;

/**
 * The tempo row at index of the details form, as a FailedItemKey; equal for the same index.
 */
public final class TempoKey implements FailedItemKey {
    public final int index;

    public TempoKey(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof TempoKey && this.index == ((TempoKey) other).index);
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the index itself.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "TempoKey(index=" + this.index + ")";
    }
}
