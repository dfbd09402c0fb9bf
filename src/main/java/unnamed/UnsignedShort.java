/*
 * Wraps a short that is treated as unsigned for ordering and text, while equality and hashing use
 * the raw bits.
 */
package unnamed;

public final class UnsignedShort implements Comparable {
    public short value;

    @Override
    public final int compareTo(Object other) {
        short otherValue = ((UnsignedShort) other).value;
        // Masking with 0xffff maps the value into 0..65535, so a stored -1 compares above 1 and
        // prints as 65535.
        return Equality.compare(this.value & 0xffff, otherValue & 0xffff);
    }

    @Override
    public final boolean equals(Object other) {
        short ownValue = this.value;
        return (other instanceof UnsignedShort) && ownValue == ((UnsignedShort) other).value;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf((this.value & 0xffff));
    }
}
