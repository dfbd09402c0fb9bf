/*
 * Wraps an int whose bits are read as unsigned for ordering and printing, while equality and hash
 * use the raw bits.
 */
package unnamed;

/**
 * A 32-bit unsigned number (CommonUtils.parseUnsignedInt): value holds the bits, read unsigned.
 */
public final class UnsignedInt implements Comparable {
    public int value;

    @Override
    public final int compareTo(Object other) {
        // In unsigned order, value -1 (all bits set) prints as 4294967295 and sorts after 1.
        return Integer.compareUnsigned(this.value, ((UnsignedInt) other).value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnsignedInt && this.value == ((UnsignedInt) other).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return Integer.toUnsignedString(this.value);
    }
}
