/*
 * Removal only marks slots, so live entries keep their places until size or valueAt compacts the
 * arrays. An index read before a compaction can point at a different holder afterwards.
 */
package unnamed;

/**
 * View holders by a long key (their item id), kept in two parallel arrays sorted by key, like
 * AndroidX's LongSparseArray. A removed slot is marked DELETED and garbage is set; the marked slots
 * are dropped (gc) before the next read by index.
 */
public final class HolderArray {
    /** Marks a slot whose holder was removed. */
    public static final Object DELETED = new Object();

    /**
     * Parallel arrays: keys[i] belongs with values[i], and both are meaningful only below size.
     */
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean garbage;

    /** Drops the slots marked DELETED, keeping the others in key order. */
    public final void gc() {
        int kept = 0;
        for (int i = 0; i < this.size; i++) {
            Object value = this.values[i];
            if (value != DELETED) {
                if (i != kept) {
                    this.keys[kept] = this.keys[i];
                    this.values[kept] = value;
                    // Clears the old slot so the moved holder is not referenced twice.
                    this.values[i] = null;
                }
                // Example: values [A, DELETED, B] with size 3 become [A, B] with size 2, and B's
                // key moves with it.
                kept++;
            }
        }
        this.garbage = false;
        this.size = kept;
    }

    public final int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    public final Object valueAt(int index) {
        if (this.garbage) {
            gc();
        }
        // index counts live entries only, after compaction, and must be below size().
        return this.values[index];
    }
}
