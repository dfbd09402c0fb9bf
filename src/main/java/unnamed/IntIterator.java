/*
 * Subclasses supply only nextInt and hasNext. next boxes through Integer.valueOf, which reuses
 * cached objects for small values.
 */
package unnamed;

/**
 * Base of the int iterators: next() boxes what nextInt() gives. Removal is not supported, as the
 * values come from a range, not from a collection.
 */
public abstract class IntIterator implements IndexIterator {

    @Override
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return Integer.valueOf(nextInt());
    }

    @Override
    public void remove() {
        // Always throws, whatever the state of the iteration.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
