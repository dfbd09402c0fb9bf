/*
 * Wraps a list of parsed elements as a JSON array that behaves as a read-only java.util.List:
 * queries go straight to content, every mutator throws UnsupportedOperationException, and
 * iterators and sublists come from an AbstractList view over content, so they cannot change it
 * either. JsonParser fills content with an unmodifiable list once it has read the array; toString
 * writes the elements back as compact JSON.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/**
 * A JSON array: a read-only list of JsonElements backed by content. toString gives the array as
 * JSON text.
 */
public final class JsonList extends JsonElement implements List {
    /**
     * Starts empty so a fresh JsonList is a valid empty array; the parser replaces the field as a
     * whole instead of adding to it.
     */
    public List content = Collections.emptyList();

    /**
     * Only get and size are given, so AbstractList's set, add and remove throw; that keeps
     * iterator, listIterator and subList read-only even over a modifiable content. It reads
     * content on every call, so it follows a later replacement of the field.
     */
    private final List view = new AbstractList() {
        @Override
        public Object get(int index) {
            return content.get(index);
        }

        @Override
        public int size() {
            return content.size();
        }
    };

    @Override public int size() { return content.size(); }
    @Override public boolean isEmpty() { return content.isEmpty(); }
    @Override public boolean contains(Object o) { return content.contains(o); }
    @Override public java.util.Iterator iterator() { return view.iterator(); }
    @Override public Object[] toArray() { return content.toArray(); }
    @Override public Object[] toArray(Object[] a) { return content.toArray(a); }
    @Override public boolean add(Object o) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public boolean remove(Object o) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public boolean containsAll(java.util.Collection c) { return content.containsAll(c); }
    @Override public boolean addAll(java.util.Collection c) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public boolean addAll(int index, java.util.Collection c) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public boolean removeAll(java.util.Collection c) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public boolean retainAll(java.util.Collection c) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public void clear() { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public Object get(int index) { return content.get(index); }
    @Override public Object set(int index, Object element) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public void add(int index, Object element) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public Object remove(int index) { throw new UnsupportedOperationException("A JSON array is read-only"); }
    @Override public int indexOf(Object o) { return content.indexOf(o); }
    @Override public int lastIndexOf(Object o) { return content.lastIndexOf(o); }
    @Override public java.util.ListIterator listIterator() { return view.listIterator(); }
    @Override public java.util.ListIterator listIterator(int index) { return view.listIterator(index); }
    @Override public List subList(int from, int to) { return view.subList(from, to); }

    @Override
    public boolean equals(Object other) {
        // Delegating to content makes a JsonList equal to any List with the same elements in the
        // same order, and such lists also share a hash code through content.hashCode.
        return content.equals(other);
    }

    @Override
    public int hashCode() {
        return content.hashCode();
    }

    /** The array as JSON text: its elements' texts between brackets, separated by commas. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < content.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            // Each element prints through its own toString, so a string literal appears quoted and
            // escaped; elements 1 and "a" give [1,"a"] with no spaces.
            builder.append(content.get(i));
        }
        return builder.append(']').toString();
    }
}
