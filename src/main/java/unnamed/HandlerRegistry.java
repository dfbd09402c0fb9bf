/*
 * Keeps adapters and converters keyed by Class, and attributes keyed by AttributeKey, all in one
 * shared HashMap.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerRegistry {
    public HashMap handlers;

    public void registerAdapter(Class cls, ValueAdapter u0) {
        this.handlers.put(cls, u0);
    }

    public void setAttribute(AttributeKey e, Object obj) {
        // A null value removes the key rather than storing null.
        if (obj == null) {
            this.handlers.remove(e);
        } else {
            this.handlers.put(e, obj);
        }
    }

    public void registerConverter(Class cls, ProtoFactory u2) {
        this.handlers.put(cls, u2);
    }
}
