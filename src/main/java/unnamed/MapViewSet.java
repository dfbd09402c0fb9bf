/*
 * Set view over an OrderedHashMap whose mode picks what it shows: mode 0 views the map's entries
 * and any other mode views its keys. Reads, clears and removals go straight to the map, so changes
 * show through in both directions. Additions are rejected in both modes. Each removal first calls
 * the map's checkIsMutable, then finds the slot with findKey and deletes it with removeAt.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapViewSet extends AbstractSet implements Set, MutableSetBase {
    /**
     * 0 selects the entry view; any non-zero value selects the key view.
     */
    public final byte mode;
    public final OrderedHashMap map;

    public MapViewSet(OrderedHashMap map, byte mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final boolean add(Object value) {
        byte mode = this.mode;
        // Adding is rejected in both modes. In entry mode the argument is first cast to Map.Entry,
        // so a non-entry fails with ClassCastException and null fails with NullPointerException
        // before that.
        if (mode != (byte)0) {
            throw new UnsupportedOperationException();
        } else {
            ((Map.Entry) value).getClass();
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        byte mode = this.mode;
        // A null collection fails before the mode is looked at; any other collection is rejected
        // in both modes.
        collection.getClass();
        if (mode != (byte)0) {
            throw new UnsupportedOperationException();
        } else {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        if (mode != (byte)0) {
            // Clearing either view empties the whole map.
            map.clear();
        } else {
            map.clear();
        }
    }

    @Override
    public final boolean contains(Object value) {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        boolean result;
        if (mode != (byte)0) {
            result = map.containsKey(value);
        } else {
            boolean found;
            label21: {
                // In entry mode a value counts only when it is a Map.Entry whose key is in the map
                // and whose stored value equals the entry's value. For example, with a mapped to
                // 1, the entry (a,1) matches but (a,2) does not.
                if (value instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)value;
                    int index = map.findKey(entry.getKey());
                    // A negative index from findKey means the key is absent.
                    if (index >= 0) {
                        Object[] values = map.valuesArray;
                        values.getClass();
                        if (Equality.equal(values[index], entry.getValue())) {
                            found = true;
                            break label21;
                        }
                    }
                }

                found = false;
            }

            result = found;
        }

        return result;
    }

    @Override
    public boolean containsAll(Collection collection) {
        // Key mode uses the inherited per-element contains check; entry mode passes the whole
        // collection to the map.
        if (mode != (byte) 0) {
            return super.containsAll(collection);
        }
        collection.getClass();
        return map.containsAllEntries(collection);
    }

    @Override
    public final boolean isEmpty() {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        return (mode != (byte)0) ? map.isEmpty() : map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        // The mode carries over to the iterator: the entry view uses MapIterator mode 0 and the
        // key view uses mode 1.
        return (mode != (byte)0) ? (Iterator)(new MapIterator(map, (byte)1)) : (Iterator)(new MapIterator(map, (byte)0));
    }

    @Override
    public final boolean remove(Object value) {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        boolean removed = true;
        boolean result;
        // Returns whether a slot was removed. Key mode removes by key alone. Entry mode removes
        // only when both key and value match, so (a,2) leaves a mapped to 1 in place.
        label30: {
            label32: {
                if (mode != (byte)0) {
                    // The mutability check runs before the lookup, whether or not the key turns
                    // out to be present.
                    map.checkIsMutable();
                    int keyIndex = map.findKey(value);
                    if (keyIndex >= 0) {
                        map.removeAt(keyIndex);
                        break label30;
                    }
                } else {
                    if (value instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry)value;
                        map.checkIsMutable();
                        int entryIndex = map.findKey(entry.getKey());
                        if (entryIndex >= 0) {
                            Object[] values = map.valuesArray;
                            values.getClass();
                            if (Equality.equal(values[entryIndex], entry.getValue())) {
                                map.removeAt(entryIndex);
                                break label32;
                            }
                        }
                    }

                    removed = false;
                    break label30;
                }

                removed = false;
            }

            result = removed;
            return result;
        }

        result = removed;
        return result;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        // Mutability is checked once up front; after that the inherited AbstractSet logic removes
        // elements through this view.
        collection.getClass();
        if (mode != (byte)0) {
            map.checkIsMutable();
        } else {
            map.checkIsMutable();
        }

        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        collection.getClass();
        if (mode != (byte)0) {
            map.checkIsMutable();
        } else {
            map.checkIsMutable();
        }

        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        byte mode = this.mode;
        OrderedHashMap map = this.map;
        int size;
        if (mode != (byte)0) {
            // Both views hold one element per map entry, so the size is the map's length.
            size = map.length;
        } else {
            size = map.length;
        }

        return size;
    }
}
