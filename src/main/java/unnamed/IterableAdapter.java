package unnamed;

import java.util.Iterator;

/**
 * Id 0 treats source as a Dispatchable that yields an iterator; any other id treats it as
 * CharSequenceRanges. Id 15 is no iterable but the hash of a SerialDescriptorImpl held in source,
 * computed by invoke (the initializer of the descriptor's lazy hash code).
 */
public final class IterableAdapter implements Iterable, kotlin.jvm.internal.markers.KMappedMarker, kotlin.jvm.functions.Function0 {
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

    /**
     * Id 15: the hash of the descriptor in source, from its serial name, its type parameters and
     * the names and kinds of its element descriptors (kotlinx.serialization's hashCodeImpl), so
     * equal descriptors hash alike.
     */
    @Override
    public final Object invoke() {
        SerialDescriptorImpl descriptor = (SerialDescriptorImpl) this.source;
        int result = descriptor.serialName.hashCode();
        result = 31 * result + java.util.Arrays.hashCode(descriptor.typeParameterDescriptors);
        int namesHash = 1;
        int kindHash = 1;
        for (Object element : descriptor.elementDescriptors) {
            Descriptor elementDescriptor = (Descriptor) element;
            String name = elementDescriptor.getSerialName();
            Object kind = elementDescriptor.getKind();
            namesHash = 31 * namesHash + (name != null ? name.hashCode() : 0);
            kindHash = 31 * kindHash + (kind != null ? kind.hashCode() : 0);
        }
        result = 31 * result + namesHash;
        result = 31 * result + kindHash;
        return Integer.valueOf(result);
    }
}
