/*
 * Walks the elements of a Descriptor by counting down: count is the number left, and next turns it
 * into an index from the front.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the element descriptors of a Descriptor (source) in index order (kind 3); count is the
 * number of elements still to come, set to the element count at the start.
 */
public final class TaggedIterator implements Iterator {
    public final byte kind;
    public Object source;
    public int count;

    public TaggedIterator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.count > 0;
    }

    @Override
    public final Object next() {
        if (this.count <= 0) {
            throw new NoSuchElementException();
        }
        Descriptor descriptor = (Descriptor) this.source;
        // With 3 elements, count 3, 2, 1 gives indexes 0, 1, 2. The element count must not change
        // during the walk.
        int index = descriptor.getElementsCount() - this.count;
        this.count--;
        return descriptor.getElementDescriptor(index);
    }
}
