/*
 * Same scheme for 64 bits: ordering and text treat the bits as unsigned, while equals and hashCode
 * compare them raw.
 */
package unnamed;

/**
 * A 64-bit unsigned number (CommonUtils.parseUnsignedLong): value holds the bits, read unsigned.
 */
public final class UnsignedLongValue implements Comparable {
    public long value;

    @Override
    public final int compareTo(Object other) {
        // Value -1 sorts after every other value and prints as 18446744073709551615.
        return Long.compareUnsigned(this.value, ((UnsignedLongValue) other).value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnsignedLongValue && this.value == ((UnsignedLongValue) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return Long.toUnsignedString(this.value);
    }
}
