/*
 * Makes a lazily generated sequence. Each call to iterator starts a new LazyIterator that points
 * back at this holder, so the sequence can be walked several times, with initialSupplier asked
 * again on each walk.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A sequence generated from a first value and a step function: it yields initialSupplier(), then
 * nextFunction(previous) for as long as the result is not null. kind records which builder made it.
 */
public final class IteratorHolder implements Predicate {
    public final byte kind;
    public Function0 initialSupplier;
    /**
     * Both functions must be set before iterating, because the iterator reads them from this
     * holder.
     */
    public Function1 nextFunction;

    public IteratorHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        LazyIterator iterator = new LazyIterator();
        iterator.source = this;
        // Not started: the first advance asks initialSupplier.
        iterator.state = -2;
        return iterator;
    }
}
