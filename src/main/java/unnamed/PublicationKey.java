/*
 * Identifies a publication row by its position alone, so two keys made for the same index are
 * interchangeable in maps and sets.
 */
package unnamed;

/**
 * The publication row at index of the details form, as a FailedItemKey; equal for the same index.
 */
public final class PublicationKey implements FailedItemKey {
    public final int index;

    public PublicationKey(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof PublicationKey && this.index == ((PublicationKey) other).index);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal indices give equal hashes.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "PublicationKey(index=" + this.index + ")";
    }
}
