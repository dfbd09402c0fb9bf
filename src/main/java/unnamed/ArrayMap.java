/*
 * Adds double-ended queue operations on top of ArrayList, so the same object also keeps index
 * access and list iterators. Both ends are handled by ArrayList's own add and remove.
 */
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * A list used as a double-ended queue (Kotlin's ArrayDeque): elements are added and taken at
 * either end, and it can still be walked by index or list iterator.
 */
public final class ArrayMap extends ArrayList {

    public ArrayMap() {
        super();
    }

    public ArrayMap(int initialCapacity) {
        super(initialCapacity);
    }

    public final int getSize() {
        return size();
    }

    public final void addLast(Object element) {
        add(element);
    }

    public final Object removeFirst() {
        // An empty queue throws NoSuchElementException with a message about the deque, instead of
        // the IndexOutOfBoundsException that remove(0) would throw.
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        // remove(0) shifts every remaining element down by one, so taking from the front costs
        // time in proportion to the size.
        return remove(0);
    }

    public final Object removeLast() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return remove(size() - 1);
    }
}
