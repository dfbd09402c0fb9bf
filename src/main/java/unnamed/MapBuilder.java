/*
 * A thin wrapper over a public LinkedHashMap; put is the only adder, and whoever builds the final
 * map reads entries directly.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects the entries of a map in insertion order; CollectionExtensions.build turns it into a
 * read-only map. A later put under the same key replaces the value but keeps the first position.
 */
public final class MapBuilder {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void put(Object key, Object value) {
        this.entries.put(key, value);
    }
}
