/*
 * An immutable position between two named chords. Equality takes both names and the amount, the
 * amount through Double.compare so that it agrees with the hash.
 */
package unnamed;

import java.util.Objects;

/**
 * A position between the chord elements named first and second, at the fraction amount of the
 * way from first to second. Value class.
 */
public final class ChordPairSpec implements ChordSpec {
    public final String first;
    public final String second;
    public final double amount;

    /**
     * There is no range check: amount is kept as passed, so 0.25 places the point a quarter of the
     * way from first to second.
     */
    public ChordPairSpec(String first, String second, double amount) {
        this.first = first;
        this.second = second;
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChordPairSpec)) {
            return false;
        }
        ChordPairSpec that = (ChordPairSpec) other;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second)
                && Double.compare(amount, that.amount) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, amount);
    }

    @Override
    public String toString() {
        return "ChordPairSpec(first=" + first + ", second=" + second + ", amount=" + amount + ")";
    }
}
