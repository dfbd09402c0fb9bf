/*
 * Checks step, then stores first, the last element actually reached, and step. Equality treats
 * every empty range as the same value.
 */
package unnamed;

import java.util.Iterator;

/**
 * The ints from first to last in steps of step (a negative step counts down). last is the last
 * element actually reached, so 1 to 10 in steps of 4 has last 9.
 */
public class IntStepRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntStepRange(int start, int endInclusive, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        if (step == Integer.MIN_VALUE) {
            // MIN_VALUE is refused because negating it, as toString does, overflows back to
            // MIN_VALUE.
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = MathsKt.progressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public boolean isEmpty() {
        // A rising range is empty when first is past last, and a falling one when first is below
        // last. EMPTY, 1 to 0 with step 1, is empty.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new HasNext(first, last, step);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntStepRange)) return false;
        IntStepRange range = (IntStepRange) other;
        return (isEmpty() && range.isEmpty())
                || (first == range.first && last == range.last && step == range.step);
    }

    @Override
    public int hashCode() {
        // All empty ranges share hash -1, which matches equals treating any two empty ranges as
        // equal whatever their bounds.
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        // For example, first 10, last 4 and step -3 print "10 downTo 4 step 3".
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + (-step);
    }
}
