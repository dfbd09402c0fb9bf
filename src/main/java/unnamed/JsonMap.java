/*
 * Presents a parsed JSON object as a read-only java.util.Map: lookups read content directly, put,
 * remove, putAll and clear throw UnsupportedOperationException, and the key, value and entry views
 * are wrapped unmodifiable. JsonParser sets content to an unmodifiable insertion-ordered map after
 * reading the object, and toString writes it back in that order.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object: a read-only map from keys to JsonElements, backed by content (which keeps the
 * keys' order). toString gives the object as JSON text.
 */
public final class JsonMap extends JsonElement implements Map {
    /**
     * Starts empty so a fresh JsonMap is the object {}; it is replaced as a whole, never added to
     * here.
     */
    public Map content = Collections.emptyMap();

    @Override
    public int size() {
        return content.size();
    }

    @Override
    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return content.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return content.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return content.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public Set keySet() {
        return Collections.unmodifiableSet(content.keySet());
    }

    @Override
    public Collection values() {
        return Collections.unmodifiableCollection(content.values());
    }

    @Override
    public Set entrySet() {
        return Collections.unmodifiableSet(content.entrySet());
    }

    @Override
    public boolean equals(Object other) {
        // Equality is Map equality over content: any Map with the same key-value pairs is equal
        // regardless of order, even though toString keeps the order.
        return content.equals(other);
    }

    @Override
    public int hashCode() {
        return content.hashCode();
    }

    /** The object as JSON text, each entry written by PageListFunction kind 1 as "key":value. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        PageListFunction entryText = new PageListFunction((byte) 1);
        // first keeps the comma out before the opening entry; content with a to 1 and b to "x"
        // gives {"a":1,"b":"x"}, and an empty map gives {}.
        boolean first = true;
        for (Object entry : content.entrySet()) {
            if (!first) {
                builder.append(',');
            }
            first = false;
            builder.append((String) entryText.invoke(entry));
        }
        return builder.append('}').toString();
    }
}
