/*
 * A single immutable, stateless empty list for any code that expects a List: size is always zero,
 * get always throws, and equals, hashCode and toString follow the List rules for an empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * The shared read-only empty list. INSTANCE, EMPTY, EMPTY_LIST and empty are the same object; it equals
 * every other empty list.
 */
public final class EmptyLists extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyLists INSTANCE = new EmptyLists();
    public static final EmptyLists EMPTY = INSTANCE;
    public static final EmptyLists EMPTY_LIST = INSTANCE;
    public static final EmptyLists empty = INSTANCE;

    private EmptyLists() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof List && ((List) other).isEmpty();
    }

    @Override
    public int hashCode() {
        // 1 is the List hash of an empty list (the start value of the element-wise hash), so it
        // agrees with every empty list this one equals.
        return 1;
    }

    @Override
    public String toString() {
        return "[]";
    }

    /**
     * Deserialization returns the shared instance, so all four aliases stay one object.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
