/*
 * Hands out the wrapped sequence's iterator only once. iterator() takes the sequence out of
 * reference, so it can never be walked twice.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A sequence that may be walked only once: the first iterator() takes the wrapped sequence out of
 * the reference, and any later call fails.
 */
public final class AtomicFlow implements Predicate {
    public AtomicReference reference;

    @Override
    public final Iterator iterator() {
        // getAndSet swaps in null atomically, so when two threads call at once exactly one gets
        // the sequence and the other throws. reference must be set before the first call.
        kotlin.sequences.Sequence sequence = (kotlin.sequences.Sequence) this.reference.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
