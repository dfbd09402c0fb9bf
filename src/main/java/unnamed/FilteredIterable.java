/*
 * An Iterable that wraps another sequence along with a flag and a Mapper, and hands out a new
 * FilteringIterator on each call, so the sequence can be walked more than once.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class FilteredIterable implements Predicate {
    public final Predicate predicate;
    public final boolean reversed;
    public final Mapper source;

    public FilteredIterable(Predicate predicate, boolean z, Mapper mapper) {
        this.predicate = predicate;
        this.reversed = z;
        this.source = mapper;
    }

    @Override
    public final Iterator iterator() {
        // Each iterator points back at this object and reads from the wrapped sequence's own
        // iterator, starting in state -1.
        FilteringIterator filteringIterator = new FilteringIterator((byte) 0);
        filteringIterator.predicate = this;
        filteringIterator.source = predicate.iterator();
        filteringIterator.state = -1;
        // The fence orders the field stores before the iterator is handed out.
        VarHandle.storeStoreFence();
        return filteringIterator;
    }
}
