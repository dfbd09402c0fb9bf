/*
 * Sets up three parallel arrays: keys and values get exactly capacity slots, while metadata holds
 * bytes for them plus extras.
 */
package unnamed;

import java.util.Arrays;

/**
 * A map from objects to ints in an open-addressing table with the layout of SourceRegistry
 * (androidx.collection's MutableObjectIntMap): metadata, keys and values, with capacity slots.
 * Starts with no slot (Tables.DEFAULT, empty arrays); setDefaults allocates the table.
 */
public final class ResolverConfig {
    public long[] metadata;
    public Object[] keys;
    public int[] values;
    public int capacity;

    /** Allocates an empty table of at least {@code initialCapacity} slots (at least 7). */
    public void setDefaults(int initialCapacity) {
        // Rounds up to 2^k-1: 10 gives -1>>>28 = 15, 3 gives 3 and then 7; zero or negative gives
        // 0.
        int newCapacity = initialCapacity > 0
                ? Math.max(7, -1 >>> Integer.numberOfLeadingZeros(initialCapacity)) : 0;
        capacity = newCapacity;
        if (newCapacity == 0) {
            metadata = Tables.DEFAULT.clone();
        } else {
            // One byte per slot plus one, eight per long, with slack: capacity 15 gives
            // (15+1+14)&~7 = 24, so 3 longs.
            metadata = new long[((newCapacity + 1 + 7 + 7) & ~7) >> 3];
            Arrays.fill(metadata, 0x8080808080808080L);
            int shift = (newCapacity & 7) << 3;
            // Sets the byte at index capacity to 0xFF; capacity 15 sets byte 7 of long 1.
            metadata[newCapacity >> 3] |= 0xFFL << shift;
        }
        keys = new Object[newCapacity];
        values = new int[newCapacity];
    }
}
