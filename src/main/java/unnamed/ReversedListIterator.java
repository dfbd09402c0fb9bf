/*
 * A read-only adapter: each move forward calls the delegate backwards and the other way round. The
 * delegate must start at the list's end for a full reverse walk, and size must equal the list's
 * size for the index maths to hold.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Walks a list from its end to its start: next steps delegate back with previous, and indexes
 * count from the end (index 0 is the list's last element).
 */
public final class ReversedListIterator implements ListIterator {
    public final ListIterator delegate;
    public final int size;

    public ReversedListIterator(ListIterator delegate, int size) {
        this.delegate = delegate;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return this.delegate.previous();
    }

    @Override
    public boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override
    public Object previous() {
        return this.delegate.next();
    }

    @Override
    public int nextIndex() {
        // Example with size 5 and the delegate at its end: previousIndex is 4, so nextIndex is 0.
        return this.size - 1 - this.delegate.previousIndex();
    }

    @Override
    public int previousIndex() {
        // At that same position the delegate's nextIndex is 5, giving -1, as expected before the
        // first element.
        return this.size - 1 - this.delegate.nextIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
