package unnamed;

/** A range of ints counting up by one, from first to last inclusive. */
public abstract class IntRange extends IntStepRange {

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }
}
