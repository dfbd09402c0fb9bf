/*
 * Supplies one shared zero-length int array, created when the class loads.
 */
package unnamed;

import java.util.Arrays;

public abstract class EmptyIntArrays {
    public static final int[] EMPTY_INTS;

    static {
        // Prepares table metadata for the smallest capacity; only the empty array is kept.
        long[] metadata = HashTables.EMPTY_METADATA;
        int capacity = HashTables.capacityFor(0);
        int tableSize;
        if (capacity > 0) {
            tableSize = Math.max(7, HashTables.normalize(capacity));
        } else {
            tableSize = 0;
        }
        if (tableSize != 0) {
            // Rounds up to whole 8-byte words with room to spare: size 7 gives (22 & ~7) >> 3,
            // that is 2 words.
            int words = (tableSize + 15 & ~7) >> 3;
            metadata = new long[words];
            Arrays.fill(metadata, 0, words, -9187201950435737472L);
        }
        int wordIndex = tableSize >> 3;
        int shift = (tableSize & 7) << 3;
        long word = metadata[wordIndex];
        long sentinel = 255L << shift;
        // Sets byte number tableSize of the metadata to all ones: for size 7 that is byte 7 of
        // word 0.
        metadata[wordIndex] = word & ~sentinel | sentinel;
        int[] keys = new int[tableSize];
        EMPTY_INTS = new int[0];
    }
}
