/*
 * Extends LinkedHashMap so entries keep their insertion order while the map is filled, then build
 * freezes it. The overridden writers put, putAll, remove and clear each consult readOnly first.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that is filled in insertion order and then built: after build (CapacitiesKt.buildMap) it
 * is read-only, and any change throws UnsupportedOperationException.
 */
public final class OrderedHashMap extends LinkedHashMap {
    private boolean readOnly;

    /** Fails once the map has been built. */
    public final void checkIsMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Makes the map read-only and returns it. */
    public final OrderedHashMap build() {
        // The check runs first, so a second call to build throws rather than returning the frozen
        // map again.
        checkIsMutable();
        this.readOnly = true;
        return this;
    }

    @Override
    public Object put(Object key, Object value) {
        // The check runs before super.put, so a rejected call leaves the map unchanged.
        checkIsMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map map) {
        checkIsMutable();
        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        checkIsMutable();
        return super.remove(key);
    }

    @Override
    public void clear() {
        checkIsMutable();
        super.clear();
    }
}
