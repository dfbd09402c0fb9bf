/*
 * An immutable position at a chord element, with an offset. equals uses Double.compare, so NaN
 * equals itself and 0.0 differs from -0.0, in line with Double.hashCode.
 */
package unnamed;

/** A position at the chord element itself; amount is the offset from it. Value class. */
public final class ChordSingleSpec implements ChordSpec {
    public final double amount;

    public ChordSingleSpec(double amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChordSingleSpec && Double.compare(amount, ((ChordSingleSpec) other).amount) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(amount);
    }

    @Override
    public String toString() {
        return "ChordSingleSpec(amount=" + amount + ")";
    }
}
