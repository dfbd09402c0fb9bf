/*
 * Each lookup answers at once instead of walking entrySet. Writes go to AbstractMap's put, which
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The shared read-only empty map. INSTANCE, EMPTY and EMPTY_MAP are the same object; it equals
 * every other empty map.
 */
public final class EmptyItems extends AbstractMap implements Serializable {
    public static final EmptyItems INSTANCE = new EmptyItems();
    public static final EmptyItems EMPTY = INSTANCE;
    public static final EmptyItems EMPTY_MAP = INSTANCE;

    private EmptyItems() {
    }

    @Override
    public Set<Map.Entry> entrySet() {
        return Collections.emptySet();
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
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public Object get(Object key) {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map && ((Map) other).isEmpty();
    }

    @Override
    public int hashCode() {
        // 0 is the sum of the entry hashes of an empty map, so this matches every other empty
        // Map's hashCode, as equals requires.
        return 0;
    }

    @Override
    public String toString() {
        return "{}";
    }

    private Object readResolve() {
        // Deserializing returns the shared instance, so identity checks against INSTANCE still
        // hold.
        return INSTANCE;
    }
}
