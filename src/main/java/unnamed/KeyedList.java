/*
 * Adapts a list to Kotlin's Grouping so per-key counts can be taken; kind picks the key function,
 * and items must be set before iterating.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.Grouping;

/**
 * A list seen as a Grouping (elements with their keys), to be counted per key with
 * Equality.toMap. kind says how an element gives its key: 1, an InkStroke keyed by the LayerId of
 * its layer (null for a stroke on no layer), as the annotation layers panel counts strokes per
 * layer; any other kind, the element itself.
 */
public final class KeyedList implements Grouping {
    public final byte kind;
    public List items;

    public KeyedList(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator sourceIterator() {
        return this.items.iterator();
    }

    @Override
    public final Object keyOf(Object element) {
        switch (this.kind) {
            case 1: {
                // Kind 1 needs an InkStroke or the cast throws; strokes on no layer all share the
                // null key and are counted together.
                String layer = ((InkStroke) element).layer;
                return layer != null ? LayerId.of(layer) : null;
            }
            default:
                return element;
        }
    }
}
