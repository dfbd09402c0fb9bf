/*
 * Adds only contains, which checks the two bounds and ignores step.
 */
package unnamed;

/** A range of ints counting up by one, from first to last inclusive. */
public abstract class IntRange extends IntStepRange {
    /** The range with no ints (first 1, last 0). */
    public static final IntRange EMPTY = new IntRange2(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public boolean contains(int value) {
        // EMPTY has first 1 and last 0, so no value satisfies both bounds and it contains nothing.
        return first <= value && value <= last;
    }
}
