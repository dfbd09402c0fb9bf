/*
 * An empty, unmodifiable Set singleton; the three public fields and deserialization all yield the
 * same instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * The shared read-only empty set. INSTANCE, EMPTY_SET and emptySet are the same object; it equals
 * every other empty set.
 */
public final class CoroutineFailure extends AbstractSet implements Serializable {
    public static final CoroutineFailure INSTANCE = new CoroutineFailure();
    public static final CoroutineFailure EMPTY_SET = INSTANCE;
    public static final CoroutineFailure emptySet = INSTANCE;

    private CoroutineFailure() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean contains(Object element) {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        // Follows the Set contract, so this equals an empty HashSet and an empty HashSet equals
        // this.
        return other instanceof Set && ((Set) other).isEmpty();
    }

    @Override
    public int hashCode() {
        // 0 is the hash every empty set must have, being the sum of no element hashes.
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }

    private Object readResolve() {
        // Deserializing gives back INSTANCE, so the singleton stays unique.
        return INSTANCE;
    }
}
