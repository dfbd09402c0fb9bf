/*
 * Stores one object per partition index in a HashMap; int indexes are boxed to Integer keys.
 */
package unnamed;

import java.util.HashMap;

/** Values kept by partition (render group) index. */
public final class PartitionMap {

    private final HashMap<Integer, Object> values = new HashMap<>();

    /** The value stored for the index, or null. */
    public Object find(int index) {
        // Returns null both for an index never stored and for one stored with a null value, so
        // callers cannot tell these apart.
        return values.get(index);
    }

    /** Stores the value for the index, replacing any earlier one. */
    public void store(int index, Object value) {
        values.put(index, value);
    }
}
