/*
 * Encodes and decodes one boolean through MessageWriter.writeBoolean and
 * MessageReader.decodeBoolean, and reports the shared kotlin.Boolean primitive descriptor as its
 * type; set unboxes its argument, so it must be a non-null Boolean.
 */
package unnamed;

public final class BooleanSerializer implements PropertyAccessor {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", BooleanKind.INSTANCE);

    @Override
    public final Object get(MessageReader decoder) {
        return decoder.decodeBoolean();
    }

    @Override
    public final Descriptor getType() {
        return descriptor;
    }

    @Override
    public final void set(MessageWriter encoder, Object obj) {
        encoder.writeBoolean((Boolean) obj);
    }
}
