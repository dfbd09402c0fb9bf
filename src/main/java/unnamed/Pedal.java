/*
 * Value pairing a PedalPair with a NavigationDirection side. Equality compares both fields by
 * reference, and hashing needs both to be non-null.
 */
package unnamed;

public final class Pedal {
    public PedalPair pair;
    public NavigationDirection side;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Pedal)) {
                return false;
            } else {
                Pedal pedal = (Pedal) other;
                // pair is compared by reference, so two distinct PedalPair objects make the pedals
                // unequal even if those objects are equal.
                if (this.pair != pedal.pair) {
                    return false;
                } else {
                    return this.side == pedal.side;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int pairHash = this.pair.hashCode();
        return pairHash * 31 + this.side.hashCode();
    }

    @Override
    public String toString() {
        PedalPair pair = this.pair;
        NavigationDirection side = this.side;
        return "Pedal(pair=" + pair + ", side=" + side + ")";
    }
}
