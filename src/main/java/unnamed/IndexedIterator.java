/*
 * Keeps only a cursor into the list. Elements added or removed during a walk change what it
 * returns; it does not fail fast.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Walks a list by index, from the first element to the last; it cannot remove. */
public class IndexedIterator implements Iterator<Object> {
    public final List<?> list;
    public int index;

    public IndexedIterator(List<?> list) {
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return index < list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The index advances only after get succeeds.
        return list.get(index++);
    }
}
