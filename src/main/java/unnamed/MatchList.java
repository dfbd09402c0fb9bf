/*
 * Read-only list whose kind switches between two sources: the groups of owner's matcher (kind 0)
 * or items seen back to front (any other kind). owner is read only for kind 0 and items only
 * otherwise, and the one in use must be set before the list is read.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

/**
 * A read-only list view; kind selects what it shows. Kind 0: the group values of owner's match
 * (group 0 is the whole match, a group that took no part is ""). Kind 1: items in reverse order.
 */
public final class MatchList extends AbstractList {
    public final byte kind;
    public MatchSequence owner;
    public List items;

    public MatchList(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int size() {
        if (this.kind == 0) {
            // groupCount excludes group 0, hence the + 1: a pattern with two groups gives size 3.
            return this.owner.matcher.groupCount() + 1;
        }
        return this.items.size();
    }

    @Override
    public final Object get(int index) {
        if (this.kind == 0) {
            String group = this.owner.matcher.group(index);
            return group != null ? group : "";
        }
        int size = this.items.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0, " + (size - 1) + "].");
        }
        // Reverse indexing: with three items, get(0) returns items.get(2) and get(2) returns
        // items.get(0).
        return this.items.get(size - 1 - index);
    }

    @Override
    public final ListIterator listIterator(int index) {
        if (this.kind == 0) {
            // Kind 0 uses AbstractList's own iterator, which is built on size and get.
            return super.listIterator(index);
        }
        int size = this.items.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0, " + size + "].");
        }
        // Position index of the reversed view is position size - index of the list.
        return new ReversedListIterator(this.items.listIterator(size - index), size);
    }
}
