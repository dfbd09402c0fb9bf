/*
 * A set that stores its elements in two parallel arrays: hashes[i] holds the hash used for
 * values[i], and only the first size slots are live. CommonUtils2.findHashIndex locates a value: a
 * result of zero or more is the slot where the value already sits, and a negative result is the
 * bitwise complement of the slot where it should be inserted. add and removeAt shift the tails of
 * both arrays together, so the two arrays always stay aligned. Both methods grow or shrink the
 * arrays when needed. Null is stored like any other value, with hash 0.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public final class ArrayHashSet implements Collection, Set, KMutableSet {

    /**
     * Number of live slots. Slots at size and above are spare capacity and are ignored by every
     * reader.
     */
    public int size;
    public int[] hashes;
    public Object[] values;

    public ArrayHashSet() {
        this.hashes = Equality.EMPTY_HASHES;
        this.values = Equality.EMPTY_VALUES;
    }

    /**
     * Removes the element at index and closes the gap by shifting the tail of both arrays left by
     * one. A set with one element or none goes through clear() instead, which puts back the shared
     * empty arrays.
     */
    public final Object removeAt(int index) {
        int oldSize = size;
        int[] oldHashes = hashes;
        Object[] oldValues = values;

        Object oldValue = oldValues[index];
        if (oldSize <= 1) {
            clear();
            return oldValue;
        }

        int newSize = oldSize - 1;
        int additionalHashes = oldHashes.length;
        // Shrinks the arrays when the capacity is above 8 and less than a third of it is in use.
        // The new capacity is 1.5 times oldSize, or 8 if oldSize is 8 or less. For example,
        // capacity 30 with oldSize 9 gives 9 < 10, so the new capacity is 9 + 4 = 13.
        if (additionalHashes > 8 && oldSize < (oldHashes.length / 3)) {
            additionalHashes = oldSize > 8 ? (oldSize + (oldSize >> 1)) : 8;
            
            int[] hashesCopy = hashes = new int[additionalHashes];
            Object[] valuesCopy = values = new Object[additionalHashes];
            // The prefix before index is copied first, and the part after index is then shifted
            // one slot left into the new arrays.
            if (index > 0) {
                ArrayCopies.copyIntRange(index, 6, oldHashes, hashesCopy);
                ArrayCopies.copyObjectRange(oldValues, valuesCopy, 0, index, 6);
            }
            if (index < newSize) {
                int[] changesTo = hashes;
                ArrayCopies.shiftInts(index, index + 1, oldSize, oldHashes, changesTo);
                Object[] newValues = values;
                ArrayCopies.shiftObjects(oldValues, newValues, index, index + 1, oldSize);
            }

        } else {
            if (index < newSize) {
                ArrayCopies.shiftInts(index, index + 1, oldSize, oldHashes, oldHashes);
                ArrayCopies.shiftObjects(oldValues, oldValues, index, index + 1, oldSize);
            }
            // Clears the slot that the shift left behind so the array no longer holds a reference
            // to it. The hash in that slot is left as it is, because it lies past size.
            values[newSize] = null;
        }
        // The size field must not have changed while the arrays were being rebuilt; otherwise the
        // shifted arrays no longer match size.
        if (oldSize != size) {
            throw new ConcurrentModificationException();
        }
        size = newSize;
        return oldValue;
    }


    @Override
    public boolean add(Object value) {
        int oldSize = size;

        int i;
        int hash;
        if (value == null) {
            // Null is looked up with hash 0 because it has no hashCode.
            i = CommonUtils2.findHashIndex(this, null, 0);
            hash = 0;
        } else {
            hash = value.hashCode();
            i = CommonUtils2.findHashIndex(this, value, hash);
        }
        if (i >= 0) {
            return false;
        }

        // Turns the negative search result back into the slot where the value belongs.
        int nextInsertIndex = ~i;
        int[] hashes = this.hashes;
        if (oldSize >= hashes.length) {

            // Growth steps: a set below 4 elements grows to 4, one with 4 to 7 elements grows to
            // 8, and from 8 up the capacity grows by half. For example: 0 → 4, 4 → 8, 8 → 12, 12 →
            // 18.
            int newCapacity = oldSize >= 8 ? (oldSize >> 1) + oldSize : (oldSize < 4 ? 4 : 8);
            Object[] oldValues = values;
            int[] newHashes = new int[newCapacity];
            this.hashes = newHashes;
            values = new Object[newCapacity];

            if (oldSize != size) throw new ConcurrentModificationException();
            if (newHashes.length != 0) {
                ArrayCopies.copyIntRange(hashes.length, 6, hashes, newHashes);
                ArrayCopies.copyObjectRange(oldValues, values, 0, oldValues.length, 6);
            }
        }
        // Opens a hole at the insertion slot by moving every later element of both arrays one slot
        // right.
        if (nextInsertIndex < oldSize) {
            int[] changesTo = this.hashes;
            ArrayCopies.shiftInts(nextInsertIndex + 1, nextInsertIndex, oldSize, changesTo, changesTo);
            Object[] changesTo37 = values;
            ArrayCopies.shiftObjects(changesTo37, changesTo37, nextInsertIndex + 1, nextInsertIndex, oldSize);
        }
        // Stores the value only if size is still the value read at the start and the slot is
        // inside the arrays. Otherwise the method falls through to the exception.
        if (oldSize == size) {
            int[] currentHashes = this.hashes;
            if (nextInsertIndex < currentHashes.length) {
                currentHashes[nextInsertIndex] = hash;
                values[nextInsertIndex] = value;
                size = oldSize + 1;
                return true;
            }
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public boolean addAll(Collection elements) {
        int size1 = size;

        int elementsSize = elements.size();
        int newSize = size1 + elementsSize;

        int oldSize = size;
        int arrayLength = hashes.length;
        int[] oldHashes = hashes;
        Object[] oldValues = values;
        // Pre-sizes the arrays to the current size plus the incoming count so that the add calls
        // below do not grow them step by step. Duplicates in the input can leave some of that room
        // unused.
        if (arrayLength < newSize) {
            int[] alloc1 = new int[newSize];
            Object[] alloc2 = new Object[newSize];
            this.hashes = alloc1;
            values = alloc2;

            if (oldSize > 0) {
                ArrayCopies.copyIntRange(oldSize, 6, oldHashes, alloc1);
                ArrayCopies.copyObjectRange(oldValues, alloc2, 0, size, 6);
            }
        }

        if (size != oldSize) {
            throw new ConcurrentModificationException();
        }

        boolean result = false;
        // Returns true if at least one element was actually new.
        for (Object value : elements) {
            result |= add(value);
        }
        return result;
    }

    @Override
    public void clear() {
        int oldSize = size;
        if (size != 0) {
            int[] alloc = Equality.EMPTY_HASHES;
            hashes = alloc;
            Object[] alloc2 = Equality.EMPTY_VALUES;
            values = alloc2;
            oldSize = 0;
            size = 0;
        }
        if (oldSize != 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean contains(Object value) {
        int i = value == null ? CommonUtils2.findHashIndex(this, null, 0) : CommonUtils2.findHashIndex(this, value, value.hashCode());
        return i >= 0;
    }

    @Override
    public boolean containsAll(Collection elements) {
        for (Object o : elements) {
            if (!contains(o)) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        // Another set can only be equal if it has the same size and contains every element of this
        // set.
        if (!(other instanceof Set && size() == ((Set) other).size()))
            return false;

        try {
            int size = size();
            for (int i = 0; i < size; i++) {
                Object value = values[i];
                if (!((Set) other).contains(value)) return false;
            }
            return true;

        } catch (NullPointerException e) {
            return false;

        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int[] _hashes = hashes;
        int _size = size;
        int result = 0;
        for (int i = 0; i < _size; i++) {
            // The sum of the stored hashes is the same as the sum of the elements' hashCodes, with
            // null counting as 0.
            result += _hashes[i];
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        return size <= 0;
    }

    @Override
    public Iterator iterator() {
        return new ArraySetIterator(this);
    }

    @Override
    public boolean remove(Object value) {
        int index = value == null ? CommonUtils2.findHashIndex(this, null, 0) : CommonUtils2.findHashIndex(this, value, value.hashCode());
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection elements) {
        boolean result = false;
        for (Object o : elements) {
            result |= remove(o);
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection elements) {
        boolean result = false;
        // Walks from the end so that removeAt, which shifts later elements left, never moves an
        // element that has not been checked yet into an index already passed.
        for (int i = size - 1; -1 < i; i--) {
            Object[] _values = values;
            if (!CollectionUtils.contains(elements, _values[i])) {
                removeAt(i);
                result = true;
            }
        }
        return result;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object[] toArray(Object[] targetArray) {
        int _size = size;

        // A target array that is too small is replaced by a new one of the same component type. A
        // larger one gets a null right after the last element.
        if (targetArray.length < _size) {
            Object newInstance = Array.newInstance(targetArray.getClass().getComponentType(), _size);
            targetArray = (Object[]) newInstance;

        } else if (targetArray.length > _size) {
            targetArray[_size] = null;
        }

        ArrayCopies.shiftObjects(values, targetArray, 0, 0, size);
        return targetArray;
    }

    @Override
    public String toString() {
        if (isEmpty()) return "{}";

        StringBuilder sb = new StringBuilder(size * 14);
        sb.append('{');

        int _size = size;
        for (int i = 0; i < _size; i++) {
            if (i > 0) sb.append(", ");
            Object value = values[i];
            // A set that contains itself is printed as a placeholder, so that toString does not
            // call itself forever.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public Object[] toArray() {
        Object[] _values = values;
        int _size = size;
        // Checks that size fits inside the values array before copying the live slots.
        ArrayBounds.checkToIndex(_size, _values.length);
        return Arrays.copyOfRange(_values, 0, _size);
    }
}
