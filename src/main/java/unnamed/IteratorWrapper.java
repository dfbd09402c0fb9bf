/*
 * Forwards hasNext and next to a delegate that is set after construction, while remove always
 * throws. This lets a collection hand out iterators that cannot change it.
 */
package unnamed;

import java.util.Iterator;

/**
 * A read-only view of another iterator: it hands out the delegate's elements in order and
 * refuses remove, so callers cannot change the source through it. kind records which adapter
 * made it.
 */
public final class IteratorWrapper implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final byte kind;
    public Iterator delegate;

    public IteratorWrapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // When the delegate is exhausted, its exception passes through unchanged.
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
