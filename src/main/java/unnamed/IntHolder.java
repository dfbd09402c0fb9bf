/*
 * Compares and hashes by the current value, so two distinct holders with equal values are equal.
 */
package unnamed;

/**
 * A mutable box around one int. MultiKindIterator hands out one per element of an int array;
 * ParcelSection passes three of them from a section to each of its sub-sections, so a section and
 * its sub-sections share the same cells.
 */
public final class IntHolder {
    public int value;

    public IntHolder() {
    }

    public IntHolder(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntHolder && ((IntHolder) other).value == value;
    }

    @Override
    public int hashCode() {
        // The hash changes with value, so a holder used as a hash key or set element must not
        // change while it is stored.
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
