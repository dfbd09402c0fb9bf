/*
 * Maps int keys to objects through two parallel arrays kept sorted by key, so put finds a slot by
 * binary search. put can reuse a slot that holds ByteStreams.DELETED. While garbage is set, size,
 * keyAt, valueAt and containsValue first call ByteStreams.gc, so the indexes they use refer to
 * compacted entries.
 */
package unnamed;

import java.util.Arrays;

public final class SparseArrayMap implements Cloneable {
    public int[] keys;
    public Object[] values;
    public int size;
    public boolean garbage;

    public SparseArrayMap() {
        // Rounds the initial capacity up to the next allocation size.
        int initialCapacity = 0;
        for (int i = 4; i < 32; i++) {
            initialCapacity = (1 << i) - 12;
            if (40 <= initialCapacity) {
                break;
            }
        }
        // The loop stops at i = 6, since 2^6 − 12 = 52 is the first value not below 40, which
        // gives 52 / 4 = 13 slots.
        initialCapacity /= 4;
        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    public final boolean containsValue(SavedState2 value) {
        if (this.garbage) {
            ByteStreams.gc(this);
        }
        int i = 0;
        int count = this.size;
        while (true) {
            if (i >= count) {
                i = -1;
                break;
            } else if (this.values[i] == value) {
                break;
            } else {
                i++;
            }
        }
        return i >= 0;
    }

    public final int keyAt(int index) {
        if (this.garbage) {
            ByteStreams.gc(this);
        }
        return this.keys[index];
    }

    public final void put(int key, Object value) {
        int idx = Equality.binarySearch(this.size, key, this.keys);
        if (idx >= 0) {
            this.values[idx] = value;
        } else {
            int firstUnused = ~idx;
            // If the insertion point holds a deleted entry, the key goes there without shifting
            // anything.
            if (firstUnused < this.size && this.values[firstUnused] == ByteStreams.DELETED) {
                this.keys[firstUnused] = key;
                this.values[firstUnused] = value;
            } else {
                if (this.garbage && this.size >= this.keys.length) {
                    // Compaction moves entries, so the insertion point is searched for again
                    // afterwards.
                    ByteStreams.gc(this);
                    firstUnused = ~Equality.binarySearch(this.size, key, this.keys);
                }
                int currentSize = this.size;
                if (currentSize >= this.keys.length) {
                    // Growth example: a full map of 13 gives newSize 56, and 2^7 − 12 = 116 is the
                    // first fit, so the arrays grow to 29 slots.
                    int newSize = (currentSize + 1) * 4;
                    int targetSize = 0;
                    int i = 4;
                    while (true) {
                        if (i >= 32) {
                            targetSize = newSize;
                            break;
                        }
                        targetSize = (1 << i) - 12;
                        if (newSize <= targetSize) {
                            break;
                        }
                        i++;
                    }
                    int newLength = targetSize / 4;
                    this.keys = Arrays.copyOf(this.keys, newLength);
                    this.values = Arrays.copyOf(this.values, newLength);
                }
                // Entries from the insertion point up to size move one place right to keep the
                // keys sorted.
                int shiftCount = this.size - firstUnused;
                if (shiftCount != 0) {
                    int[] keysArray = this.keys;
                    ArrayCopies.copyIntRange(firstUnused + 1, firstUnused, this.size, keysArray, keysArray);
                    Object[] valuesArray = this.values;
                    ArrayCopies.copyObjectRange(valuesArray, valuesArray, firstUnused + 1, firstUnused, this.size);
                }
                this.keys[firstUnused] = key;
                this.values[firstUnused] = value;
                this.size++;
            }
        }
    }

    public final int size() {
        if (this.garbage) {
            ByteStreams.gc(this);
        }
        return this.size;
    }

    public final Object valueAt(int index) {
        if (this.garbage) {
            ByteStreams.gc(this);
        }
        return this.values[index];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object clone = super.clone();
        clone.getClass();
        SparseArrayMap cloned = (SparseArrayMap) clone;
        // The arrays are copied so puts on the clone leave this map's arrays unchanged; the stored
        // values themselves are shared.
        cloned.keys = this.keys.clone();
        cloned.values = this.values.clone();
        return cloned;
    }

    @Override
    public final String toString() {
        // size() compacts first, so the loop below sees only live entries.
        if (this.size() <= 0) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');
            int i = 0;
            for (int count = this.size; i < count; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                int key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');
                Object value = this.valueAt(i);
                // A map stored inside itself prints as (this Map) instead of recursing.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }
            buffer.append('}');
            return buffer.toString();
        }
    }
}
