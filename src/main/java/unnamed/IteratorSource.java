/*
 * Adapts one existing iterator to the Predicate sequence type without copying its elements;
 * iterator must be set before the first walk.
 */
package unnamed;

import java.util.Iterator;

/**
 * A sequence over an existing iterator: every walk hands out that same iterator, so the elements
 * can only be walked once (AtomicFlow enforces it). kind records which builder made it.
 */
public final class IteratorSource implements Predicate {
    public final byte kind;
    public Iterator iterator;

    public IteratorSource(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
