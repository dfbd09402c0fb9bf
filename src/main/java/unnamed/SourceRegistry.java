/*
 * Lookups hash the key, keep its low 7 bits as a tag and use the bits above them as the start
 * slot. They then scan eight control bytes per step for the tag and stop at a group that holds an
 * EMPTY byte. Inserts reuse the first EMPTY or DELETED slot; once no more EMPTY slots may be used,
 * the table grows and rehashes.
 */
package unnamed;

import java.util.Arrays;

/**
 * A map from int keys to values in an open-addressing table probed eight slots at a time (the
 * layout of androidx.collection's MutableIntObjectMap), whose arrays callers may scan directly:
 * metadata holds one control byte per slot (EMPTY, DELETED, the SENTINEL after the last slot, or
 * the low 7 bits of the key's hash for a filled slot, below 0x80), with the first 7 bytes copied
 * after the sentinel so a group read at any slot needs no wrap; keys and values hold the slots;
 * capacity is the slot count, a power of two minus one, and also the probe mask.
 */
public final class SourceRegistry {
    /**
     * Free markers have the high bit set, which filled tags (0 to 0x7F) never have.
     */
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;
    private static final long SENTINEL = 0xFFL;
    private static final long ALL_EMPTY = 0x8080808080808080L;
    private static final int GROUP_WIDTH = 8;
    private static final int CLONED_METADATA_COUNT = GROUP_WIDTH - 1;
    private static final long BITMASK_LSB = 0x0101010101010101L;
    private static final long BITMASK_MSB = 0x8080808080808080L;

    public long[] metadata;
    public int[] keys;
    public Object[] values;
    public int capacity;
    private int size;
    /**
     * How many EMPTY slots may still be filled before a resize; refilling a DELETED slot does not
     * use this up.
     */
    private int growthLimit;

    public SourceRegistry() {
        this(6);
    }

    public SourceRegistry(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Capacity must be a positive value.");
        }
        // Scales the wanted entry count up so that it stays under the 7/8 load. For example, 20
        // becomes 22 and then 31 slots, of which 28 may be filled.
        initializeStorage(unloadedCapacity(initialCapacity));
    }

    public int size() {
        return size;
    }

    public boolean contains(int key) {
        return findKeyIndex(key) >= 0;
    }

    public boolean containsKey(int key) {
        return findKeyIndex(key) >= 0;
    }

    /** The value of key, or null. */
    public Object get(int key) {
        int index = findKeyIndex(key);
        return index >= 0 ? values[index] : null;
    }

    /** Sets the value of key. */
    public void put(int key, Object value) {
        int index = findInsertIndex(key);
        keys[index] = key;
        values[index] = value;
    }

    /** Registers value under key, as put does. */
    public void register(int key, Object value) {
        put(key, value);
    }

    /** Removes the entry in slot index and returns its value. */
    public Object removeValueAt(int index) {
        // index must hold an entry, as one from findKeyIndex does; nothing checks this. The
        // DELETED mark keeps probe chains intact, where an EMPTY mark would end later lookups
        // early.
        size--;
        writeMetadata(index, DELETED);
        Object old = values[index];
        values[index] = null;
        return old;
    }

    private static int hash(int key) {
        int h = Integer.hashCode(key) * -862048943;
        // The low 7 bits become the stored tag, and the bits above them pick the starting slot.
        return h ^ (h << 16);
    }

    /** The 8 control bytes starting at slot offset, as one long (lowest byte first). */
    private long group(int offset) {
        int index = offset >> 3;
        int shift = (offset & 7) << 3;
        // When shift is 0 the mask is 0, which drops the next long; without the mask, a Java shift
        // by 64 would move nothing and merge the next group in.
        return (metadata[index + 1] << (64 - shift)) & (-((long) shift) >> 63) | (metadata[index] >>> shift);
    }

    private long byteAt(int index) {
        return (metadata[index >> 3] >> ((index & 7) << 3)) & 0xFFL;
    }

    /** The slot of key, or -1. */
    public int findKeyIndex(int key) {
        int hash = hash(key);
        int hash2 = hash & 0x7F;
        int probeMask = capacity;
        int probeOffset = (hash >>> 7) & probeMask;
        int probeIndex = 0;
        while (true) {
            long g = group(probeOffset);
            long m = hash2 * BITMASK_LSB ^ g;
            // Bytes equal to the tag became 0 in the XOR, and this line flags them. A false flag
            // can appear just above a real match, which the key compare weeds out.
            m = (m - BITMASK_LSB) & ~m & BITMASK_MSB;
            while (m != 0L) {
                int index = (probeOffset + (Long.numberOfTrailingZeros(m) >> 3)) & probeMask;
                if (keys[index] == key) {
                    return index;
                }
                m &= m - 1L;
            }
            // Flags bytes with bit 7 set and bit 1 clear, which only EMPTY (0x80) has; DELETED and
            // SENTINEL keep the probe going.
            if ((g & (~g << 6) & BITMASK_MSB) != 0L) {
                return -1;
            }
            probeIndex += GROUP_WIDTH;
            // Steps grow by 8 each round (8, 16, 24 ...), and the mask wraps the offsets through
            // the table.
            probeOffset = (probeOffset + probeIndex) & probeMask;
        }
    }

    /**
     * The slot of key, claiming a free one (and growing the table when full) if key is absent;
     * the caller writes the key and value into it.
     */
    public int findInsertIndex(int key) {
        int index = findKeyIndex(key);
        if (index >= 0) {
            return index;
        }
        int hash = hash(key);
        int hash1 = hash >>> 7;
        index = findFirstAvailableSlot(hash1);
        // With the load used up and only an EMPTY slot found, the table grows and the probe is
        // repeated; a DELETED slot may still be reused without growing.
        if (growthLimit == 0 && byteAt(index) != DELETED) {
            resizeStorage(nextCapacity(capacity));
            index = findFirstAvailableSlot(hash1);
        }
        size++;
        if (byteAt(index) == EMPTY) {
            growthLimit--;
        }
        writeMetadata(index, hash & 0x7F);
        return index;
    }

    private int findFirstAvailableSlot(int hash1) {
        int probeMask = capacity;
        int probeOffset = hash1 & probeMask;
        int probeIndex = 0;
        while (true) {
            long g = group(probeOffset);
            // Flags bytes with bit 7 set and bit 0 clear, which are EMPTY and DELETED but not
            // SENTINEL (0xFF). The loop has no other exit, so it relies on a free slot existing.
            long m = g & (~g << 7) & BITMASK_MSB;
            if (m != 0L) {
                return (probeOffset + (Long.numberOfTrailingZeros(m) >> 3)) & probeMask;
            }
            probeIndex += GROUP_WIDTH;
            probeOffset = (probeOffset + probeIndex) & probeMask;
        }
    }

    private void writeMetadata(int index, long value) {
        writeRaw(index, value);
        // Mirrors slots 0 to 6 after the sentinel. With capacity 7, slot 0 is also written at 8
        // and slot 6 at 14; slots from 7 up are simply written twice in place.
        int cloned = ((index - CLONED_METADATA_COUNT) & capacity) + (CLONED_METADATA_COUNT & capacity);
        writeRaw(cloned, value);
    }

    private void writeRaw(int index, long value) {
        int i = index >> 3;
        int shift = (index & 7) << 3;
        metadata[i] = (metadata[i] & ~(0xFFL << shift)) | (value << shift);
    }

    private void initializeStorage(int initialCapacity) {
        int newCapacity = initialCapacity > 0 ? Math.max(7, normalizeCapacity(initialCapacity)) : 0;
        capacity = newCapacity;
        if (newCapacity == 0) {
            // An empty table: a SENTINEL at slot 0 and EMPTY bytes after it, so lookups end at
            // once and the first insert grows the table to 7 slots.
            metadata = new long[] {ALL_EMPTY & ~0xFFL | SENTINEL, ALL_EMPTY};
        } else {
            // Room for the slots, the sentinel and the 7 copies, rounded up to whole longs: 7
            // slots need 15 bytes, so 2 longs.
            metadata = new long[((newCapacity + 1 + CLONED_METADATA_COUNT + 7) & ~7) >> 3];
            Arrays.fill(metadata, ALL_EMPTY);
            writeRaw(newCapacity, SENTINEL);
        }
        growthLimit = loadedCapacity(newCapacity) - size;
        keys = new int[newCapacity];
        values = new Object[newCapacity];
    }

    private void resizeStorage(int newCapacity) {
        long[] oldMetadata = metadata;
        int[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;
        size = 0;
        initializeStorage(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            // Only filled slots (below 0x80) are moved, so DELETED marks disappear on a resize.
            if (((oldMetadata[i >> 3] >> ((i & 7) << 3)) & 0xFFL) < 0x80L) {
                put(oldKeys[i], oldValues[i]);
            }
        }
    }

    private static int normalizeCapacity(int n) {
        // Rounds up to all ones, for example 22 to 31 and 8 to 15.
        return n > 0 ? (-1 >>> Integer.numberOfLeadingZeros(n)) : 0;
    }

    private static int nextCapacity(int capacity) {
        return capacity == 0 ? 6 : capacity * 2 + 1;
    }

    private static int loadedCapacity(int capacity) {
        // A 7/8 load; by the formula a 7-slot table would allow all 7 slots, so it is held to 6.
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    private static int unloadedCapacity(int capacity) {
        return capacity == 7 ? 8 : capacity + (capacity - 1) / 7;
    }
}
