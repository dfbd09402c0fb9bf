/*
 * An immutable triple with value equality over its three elements. kind rides along but takes no
 * part in equals or hashCode.
 */
package unnamed;

/**
 * Three values travelling together, compared by all three. kind tags what the triple stands for
 * where one holder serves several uses (0 when not given).
 */
public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ValueTriple(Object first, Object second, Object third) {
        this(first, second, third, (byte) 0);
    }

    public ValueTriple(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueTriple)) {
            return false;
        }
        ValueTriple that = (ValueTriple) other;
        // Each element is compared null-safely and kind is ignored, so (1, "a", null) tagged 0
        // equals the same triple tagged 2.
        return Equality.areEqual(this.first, that.first) && Equality.areEqual(this.second, that.second)
                && Equality.areEqual(this.third, that.third);
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with multiplier 31, counting nulls as 0. Leaving kind out
        // keeps it consistent with equals, and (null, null, null) hashes to 0.
        int result = this.first == null ? 0 : this.first.hashCode();
        result = result * 31 + (this.second == null ? 0 : this.second.hashCode());
        return result * 31 + (this.third == null ? 0 : this.third.hashCode());
    }

    @Override
    public final String toString() {
        // Prints, for example, "(1, a, null)".
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }
}
