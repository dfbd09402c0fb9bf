/*
 * Pairs each element of a wrapped iterator with its zero-based position, advancing the counter on
 * every call to next; hasNext simply forwards.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks another iterator and hands out each of its values with its position, counting from 0.
 * iterator is the walked iterator; hasNext asks it.
 */
public final class IteratorCursor implements Iterator<IndexedValue> {
    public final Object iterator;
    public int index;

    public IteratorCursor(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return ((Iterator<?>) iterator).hasNext();
    }

    @Override
    public IndexedValue next() {
        int position = index++;
        // The counter turns negative only after more than Integer.MAX_VALUE elements; that
        // overflow is reported instead of handing out a negative index.
        if (position < 0) {
            CollectionUtils.throwIndexOverflow();
        }
        return new IndexedValue(position, ((Iterator<?>) iterator).next());
    }
}
