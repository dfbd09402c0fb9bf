/*
 * capacityFor and capacity only forward to mapCapacity.
 */
package unnamed;

/**
 * Initial capacity of a hash map that is to hold a known number of entries without rehashing
 * under the default 0.75 load factor.
 */
public final class MapSizing {

    private MapSizing() {
    }

    /** mapCapacity(3) is 5, mapCapacity(12) is 17; very large sizes give Integer.MAX_VALUE. */
    public static int mapCapacity(int expectedSize) {
        // Negative sizes are passed through as they are.
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Below 3, one extra slot is enough: 0 gives 1, and 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // From 2^30 on, size / 0.75 would exceed the int range, so the largest int is returned
        // instead.
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** mapCapacity under the other names callers use. */
    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int capacity(int expectedSize) {
        return mapCapacity(expectedSize);
    }
}
