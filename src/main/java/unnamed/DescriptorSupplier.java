/*
 * Maps a kind byte to the descriptor of one kind of JSON element, read from the serializers'
 * shared objects on every call.
 */
package unnamed;

/**
 * Hands out the descriptor of one kind of JSON element when first asked (the element descriptors
 * of JsonElementSerializer, see PageListFunction kind 0): kind 8 primitives, 9 null, 10 literals,
 * 11 objects and 12 arrays.
 */
public final class DescriptorSupplier implements Dispatchable {
    public final byte kind;

    public DescriptorSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 12 falls to the default branch, as does any byte not listed, and gives the array
        // descriptor.
        switch (kind) {
            case 8:
                return JsonPrimitiveAccessor.DESCRIPTOR;
            case 9:
                return JsonNullSerializer.descriptor;
            case 10:
                return LiteralValueSerializer.INSTANCE.getType();
            case 11:
                return JsonMapSerializer.INSTANCE.getType();
            default:
                return JsonListSerializer.INSTANCE.getType();
        }
    }
}
