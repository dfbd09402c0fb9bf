/*
 * Builds, reads and merges maps the way Kotlin's standard map functions do. The pair builders read
 * each ExportResult's first as key and second as value and insert them in order into a
 * LinkedHashMap, so iteration follows the input and a repeated key keeps its last value but its
 * first position. getValue and its two aliases tell a missing key from one mapped to null, and
 * optimizeReadOnly swaps empty and single-entry results for compact library maps.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Map helpers in the manner of Kotlin's maps: initial capacities, maps from ExportResult pairs,
 * lookups that require the key, and merging.
 */
public final class CapacitiesKt {

    private CapacitiesKt() {
    }

    /**
     * A hash map capacity that holds expectedSize entries without rehashing at the default load
     * factor of 0.75.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Small sizes get one slot spare: 0 gives 1, 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1 << 30) {
            // Sizes the table so expectedSize stays under three quarters full: 12 gives 12 / 0.75
            // + 1 = 17.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** A map of the pairs (first is the key, second the value) in their order; a later pair with the same key wins. */
    public static Map mapOf(ExportResult[] pairs) {
        // Presized with mapCapacity, so filling it with every pair never rehashes.
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (ExportResult pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** A map of the ExportResult pairs in iteration order; a later pair with the same key wins. */
    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object element : pairs) {
            ExportResult pair = (ExportResult) element;
            map.put(pair.first, pair.second);
        }
        return optimizeReadOnly(map);
    }

    /** Puts the ExportResult pairs into destination in iteration order (a later pair with the same key wins) and returns it. */
    public static Map toMap(Iterable pairs, Map destination) {
        // destination is changed in place and returned; its existing entries stay unless a pair's
        // key replaces them.
        for (Object element : pairs) {
            ExportResult pair = (ExportResult) element;
            destination.put(pair.first, pair.second);
        }
        return destination;
    }

    /** The value under key; a missing key throws NoSuchElementException (a null value is returned). */
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        // containsKey is asked only when get returned null, so a usual hit costs one lookup and a
        // key mapped to null still returns null.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** getValue under the names other callers use. */
    public static Object getOrThrow(Map map, Object key) {
        return getValue(map, key);
    }

    public static Object getOrFail(Map map, Object key) {
        return getValue(map, key);
    }

    /**
     * Both maps combined, an entry of second replacing one of first under the same key; when one
     * of them is null the other is returned as it is.
     */
    public static Map mergeNullable(Map first, Map second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // A new map, so neither input changes; second's values win because putAll runs last, and
        // two nulls give null.
        LinkedHashMap merged = new LinkedHashMap(first);
        merged.putAll(second);
        return merged;
    }

    /** The map as a read-only map, an empty or single-entry map in its compact form. */
    public static Map optimizeReadOnly(Map map) {
        int size = map.size();
        if (size == 0) {
            return Collections.emptyMap();
        }
        if (size == 1) {
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        // With two or more entries the given map itself comes back, so later changes to it show
        // through the result.
        return map;
    }

    /** A copy of map that later changes of map do not reach, in the same order. */
    public static Map snapshot(Map map) {
        // The copy is made first, so even a large result never is the caller's own map.
        return optimizeReadOnly(new LinkedHashMap(map));
    }

    /** An empty map to be filled in insertion order and then built with buildMap. */
    public static OrderedHashMap newMapBuilder() {
        return new OrderedHashMap();
    }

    /** The filled map, now read-only. */
    public static OrderedHashMap buildMap(OrderedHashMap builder) {
        return builder.build();
    }

    /** toMap under the name other callers use. */
    public static Map associateEntries(Iterable pairs) {
        return toMap(pairs);
    }
}
