/*
 * mapOf and getValue are stateless helpers, and mapCapacity forwards to MapSizing.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Maps with Kotlin's semantics: mapOf keeps the pairs' order and is read-only, getValue insists
 * on the key.
 */
public final class MapUtilsKt {

    private MapUtilsKt() {
    }

    /** A read-only map of the pairs (first to second), in order; a later pair wins a key. */
    public static Map mapOf(ExportResult... pairs) {
        // Sized with mapCapacity so the given number of pairs fits without rehashing; three pairs
        // give a capacity of 5.
        LinkedHashMap map = new LinkedHashMap(MapSizing.mapCapacity(pairs.length));
        for (ExportResult pair : pairs) {
            map.put(pair.first, pair.second);
        }
        // Only a read-only view is returned, and the backing map stays local, so callers cannot
        // change it.
        return Collections.unmodifiableMap(map);
    }

    /** The value for key; a missing key throws NoSuchElementException. */
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        // containsKey is asked only when get returns null, so a key mapped to null yields null
        // rather than throwing.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** See MapSizing.mapCapacity. */
    public static int mapCapacity(int expectedSize) {
        return MapSizing.mapCapacity(expectedSize);
    }
}
