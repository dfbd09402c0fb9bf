/*
 * An iterator over an int progression that ends exactly at finalElement. nextInt returns
 * nextValue, then either adds step or, at the final element, clears hasNext.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks an arithmetic progression of ints from its first element to finalElement in steps of
 * step. hasNext is kept as a field: it turns false once finalElement has been handed out.
 */
public final class HasNext extends IntIterator {
    public int step;
    public int finalElement;
    public boolean hasNext;
    public int nextValue;

    /**
     * Leaves every field zero and hasNext false, so it is empty.
     */
    public HasNext() {
    }

    /** Over first..last in steps of step; last must already be the progression's last element. */
    public HasNext(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // Empty when the range runs against the step, for example first 5, last 1, step 1.
        this.hasNext = step > 0 ? first <= last : first >= last;
        // An empty progression starts at last, so the first nextInt hits the final-element test
        // with hasNext false and throws.
        this.nextValue = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = nextValue;
        // For 1 to 7 in steps of 3 this returns 1, 4, 7, and clears hasNext on 7.
        if (value == finalElement) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else {
            nextValue += step;
        }
        return value;
    }
}
