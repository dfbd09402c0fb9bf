/*
 * Key lookup over a map that keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to a view-model factory when it creates a view model (the application,
 * the owner, default arguments and the like), looked up by key. EmptyTrackState holds none.
 */
public abstract class TrackState {
    public final Map map = new LinkedHashMap();

    /** The value stored under key, or null. */
    public Object get(Object key) {
        // Null both when the key is absent and when null was stored under it.
        return this.map.get(key);
    }
}
