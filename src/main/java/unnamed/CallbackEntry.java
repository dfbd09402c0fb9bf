/*
 * Holds one view holder's layout info for an animation, reusing instances through a pool of at
 * most 20.
 */
package unnamed;

import androidx.core.util.Pools;

/**
 * What is known of a view holder around a layout pass, for its animation: flags (1 disappeared,
 * 4 has pre-layout info, 8 has post-layout info) and the positions before and after. Entries are
 * pooled: obtain takes one from POOL, and a released entry must have its fields cleared first.
 */
public final class CallbackEntry {
    public static final Pools.SimplePool POOL = new Pools.SimplePool(20);

    public int flags;
    public ViewPosition preInfo;
    public ViewPosition postInfo;

    public static CallbackEntry obtain() {
        CallbackEntry entry = (CallbackEntry) POOL.acquire();
        // An empty pool gives a fresh entry with flags 0 and both positions null.
        return entry != null ? entry : new CallbackEntry();
    }
}
