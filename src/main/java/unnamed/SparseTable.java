/*
 * Lazily creates StrokeData records keyed by int index in a SparseArray and returns the same
 * record on later lookups.
 */
package unnamed;

import android.util.SparseArray;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Set;

public final class SparseTable {
    public SparseArray entries;
    public int size;
    public Set pending;

    /**
     * A missing index gets a new record with an empty point list, tool type 5 and zero times; the
     * fence orders those writes before the record is stored.
     */
    public final StrokeData getOrCreate(int index) {
        SparseArray sparse = entries;
        StrokeData entry = (StrokeData) sparse.get(index);
        if (entry == null) {
            entry = new StrokeData();
            entry.points = new ArrayList<>();
            entry.toolType = 5;
            entry.startTime = 0L;
            entry.endTime = 0L;
            VarHandle.storeStoreFence();
            sparse.put(index, entry);
        }
        return entry;
    }
}
