/*
 * Both kinds create a fresh iterator over source on every iterator() call, so the sequence can be
 * walked more than once if source allows it. source must be set before the first call, since it is
 * read at once, and mapper must be set before elements are drawn.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * A sequence derived lazily from another through a function; kind picks how. Kind 1 maps: it
 * yields mapper(element) for every element of the source. Any other kind takes while: it yields
 * the source's elements up to (not including) the first one for which mapper returns false, which
 * also makes an endless source finite.
 */
public final class MappedSequence implements Predicate {
    public final byte kind;
    public kotlin.sequences.Sequence source;
    public Function1 mapper;

    public MappedSequence(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        final Iterator elements = this.source.iterator();
        if (this.kind == 1) {
            // The mapper is captured when the iterator is made, so reassigning the field later
            // does not affect an iterator already handed out.
            final Function1 mapper = this.mapper;
            return new Iterator() {
                @Override
                public boolean hasNext() {
                    return elements.hasNext();
                }

                @Override
                public Object next() {
                    // mapper runs once per next(), on demand; hasNext never calls it.
                    return mapper.invoke(elements.next());
                }

                @Override
                public void remove() {
                    // Mapped elements cannot be removed from the source through this iterator.
                    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
                }
            };
        }
        // FilteringIterator's second mode stops at the first element that fails this sequence's
        // mapper.
        FilteringIterator iterator = new FilteringIterator((byte) 1);
        iterator.predicate = this;
        iterator.source = elements;
        iterator.state = -1;
        return iterator;
    }
}
