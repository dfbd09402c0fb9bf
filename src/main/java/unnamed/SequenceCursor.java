/*
 * Wraps any iterator lazily: hasNext passes straight through, and next draws one element per call.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks delegate and pairs each element with its position (an IndexedValue), from 0 upward.
 */
public final class SequenceCursor implements Iterator {
    public final Iterator delegate;
    public int index;

    public SequenceCursor(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        int position = this.index;
        // index wraps to a negative value after Integer.MAX_VALUE elements, so the next call
        // throws instead of handing out a negative position.
        if (position < 0) {
            throw new ArithmeticException("Index overflow has happened.");
        }
        this.index = position + 1;
        return new IndexedValue(position, this.delegate.next());
    }
}
