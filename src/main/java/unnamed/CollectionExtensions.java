/*
 * Static map and collection helpers that mostly delegate to CapacitiesKt; plus and addAll are
 * written out here. Maps from build and plus are new LinkedHashMaps, so later changes to the
 * builder or to the source maps do not reach them.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map and collection helpers with Kotlin's semantics: maps keep insertion order, and maps handed
 * out as results are read-only.
 */
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    /** A new, empty builder for a map in insertion order. */
    public static MapBuilder newBuilder() {
        return new MapBuilder();
    }

    /** The builder's entries as a read-only map, in the order they were put. */
    public static Map build(MapBuilder builder) {
        // The LinkedHashMap copy detaches the result from the builder, so entries put into the
        // builder later do not change a map already built.
        return CapacitiesKt.optimizeReadOnly(new LinkedHashMap(builder.entries));
    }

    /** A read-only map of the pairs (first is the key, second the value), in order. */
    public static Map mapOf(ExportResult[] pairs) {
        return CapacitiesKt.mapOf(pairs);
    }

    public static Map mapOfPairs(ExportResult[] pairs) {
        return CapacitiesKt.mapOf(pairs);
    }

    /** A read-only copy of the map that later changes of the map do not reach. */
    public static Map copyOf(Map map) {
        return CapacitiesKt.snapshot(map);
    }

    /** The capacity of a hash map that holds expectedSize entries without growing. */
    public static int capacityFor(int expectedSize) {
        return CapacitiesKt.mapCapacity(expectedSize);
    }

    public static int mapCapacity(int expectedSize) {
        return CapacitiesKt.mapCapacity(expectedSize);
    }

    /** The value under key, or null. */
    public static Object get(Map map, Object key) {
        return map.get(key);
    }

    /** The value under key; a missing key throws NoSuchElementException. */
    public static Object getValue(Map map, Object key) {
        return CapacitiesKt.getValue(map, key);
    }

    /** A new map with the entries of first, then those of second (which win on equal keys). */
    public static LinkedHashMap plus(Map first, Map second) {
        // Copying first and then putting second keeps first's key order; a key found in both keeps
        // its first position but takes second's value: {a=1, b=2} plus {a=9} gives {a=9, b=2}.
        LinkedHashMap result = new LinkedHashMap(first);
        result.putAll(second);
        return result;
    }

    /** Adds every element to the collection; true when it changed. */
    public static boolean addAll(Collection collection, Iterable elements) {
        // A Collection argument goes through addAll in one call; any other Iterable is walked, and
        // changed becomes true at the first successful add, so adding only duplicates to a set
        // returns false.
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }
}
