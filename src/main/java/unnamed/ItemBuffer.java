/*
 * Wraps a private ArrayList behind a frozen flag. Every mutator checks the flag first and reads
 * never do, so after build the same object serves as a read-only list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A list filled step by step and then frozen: SharedHelpers.createList starts one,
 * SharedHelpers.buildList freezes it and hands it on as a read-only list.
 */
public final class ItemBuffer extends AbstractList {
    private final ArrayList items = new ArrayList();
    private boolean frozen;

    @Override
    public final Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final boolean add(Object item) {
        checkOpen();
        // modCount rises on structural changes, so AbstractList's iterators fail fast if the list
        // changes during a walk. set below is not structural and leaves it alone.
        this.modCount++;
        return this.items.add(item);
    }

    @Override
    public final void add(int index, Object item) {
        checkOpen();
        this.modCount++;
        this.items.add(index, item);
    }

    @Override
    public final Object set(int index, Object item) {
        checkOpen();
        return this.items.set(index, item);
    }

    @Override
    public final Object remove(int index) {
        checkOpen();
        this.modCount++;
        return this.items.remove(index);
    }

    /** Freezes the list; later changes throw UnsupportedOperationException. */
    public final ItemBuffer build() {
        // A second call to build throws, because the list is already frozen.
        checkOpen();
        this.frozen = true;
        return this;
    }

    private void checkOpen() {
        if (this.frozen) {
            throw new UnsupportedOperationException();
        }
    }
}
