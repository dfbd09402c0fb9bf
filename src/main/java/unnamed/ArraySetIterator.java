/*
 * Iterates an ArrayHashSet through its values array and its size field, and removes elements
 * through removeAt. index is the slot of the next element, and canRemove allows one remove after
 * each next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an ArrayHashSet by index; remove drops the element last returned.
 */
public final class ArraySetIterator implements Iterator {
    public final ArrayHashSet set;
    public int index;
    public boolean canRemove;

    public ArraySetIterator(ArrayHashSet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        // Reads set.size on every call, so removals made through this iterator shorten the walk
        // right away.
        return this.index < this.set.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object value = this.set.values[this.index];
        this.index++;
        this.canRemove = true;
        return value;
    }

    @Override
    public void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // The next element moves down into the removed slot, so it is returned next.
        this.index--;
        this.set.removeAt(this.index);
        // Clearing the flag makes a second remove without a next in between throw, so one element
        // can never be removed twice.
        this.canRemove = false;
    }
}
