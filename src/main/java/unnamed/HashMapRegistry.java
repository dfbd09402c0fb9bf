/*
 * Adds a HashMap index to AbstractRegistry: lookup reads only the map, while evict first runs the
 * base eviction and then drops the key from the map, returning the base result.
 */
package unnamed;

import java.util.HashMap;

public final class HashMapRegistry extends AbstractRegistry {
    public final HashMap cache = new HashMap();

    @Override
    public final LinkedNode lookup(Object key) {
        return (LinkedNode) this.cache.get(key);
    }

    @Override
    public final Object evict(Object key) {
        Object evict = super.evict(key);
        this.cache.remove(key);
        return evict;
    }
}
