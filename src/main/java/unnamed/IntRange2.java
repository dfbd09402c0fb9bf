/*
 * Adds value equality to IntRange. Any range with first greater than last is empty, and all empty
 * ranges are equal and hash to -1, so 5..2 equals EMPTY (1..0). Non-empty ranges compare first and
 * last only, so step is ignored: 2..5 hashes to 31*2+5 = 67.
 */
package unnamed;

public final class IntRange2 extends IntRange {
    public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange2) {
            if (!isEmpty() || !((IntRange2) other).isEmpty()) {
                IntStepRange range = (IntRange2) other;
                return this.first == range.first && this.last == range.last;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (31 * this.first) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange2(int first, int last, int step) {
        super(first, last, step);
    }
}
