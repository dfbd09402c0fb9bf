package unnamed;

import java.util.Iterator;

/**
 * Id 0 treats source as a Dispatchable that yields an iterator; any other id treats it as
 * CharSequenceRanges.
 */
public final class IterableAdapter implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public Object source;
    public final byte id;

    public IterableAdapter(byte b) {
        this.id = b;
    }

    @Override
    public final Iterator iterator() {
        switch (this.id) {
            case 0:
                Iterator iterator = (Iterator) ((Dispatchable) this.source).get();
                // Null check, so a supplier that yields null fails before the wrapper is built.
                iterator.getClass();
                IteratorWrapper wrapper = new IteratorWrapper((byte) 2);
                wrapper.delegate = iterator;
                return wrapper;
            default:
                return ((CharSequenceRanges) this.source).iterator();
        }
    }
}
