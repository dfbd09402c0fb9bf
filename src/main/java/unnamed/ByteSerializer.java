/*
 * A stateless shared instance that maps byte values onto MessageReader and MessageWriter calls,
 * and describes them with a primitive descriptor.
 */
package unnamed;

/**
 * Converts kotlin.Byte values through MessageReader and MessageWriter.
 */
public final class ByteSerializer implements PropertyAccessor {

    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor BYTE_DESCRIPTOR = new PrimitiveDescriptor("kotlin.Byte", SerialKinds.BYTE);

    @Override
    public Object get(MessageReader decoder) {
        return decoder.decodeByte();
    }

    @Override
    public Descriptor getType() {
        return BYTE_DESCRIPTOR;
    }

    @Override
    public void set(MessageWriter writer, Object value) {
        // Accepts any Number and narrows it to a byte, so out-of-range values wrap: for example,
        // 300 is written as 44.
        writer.writeByte(((Number) value).byteValue());
    }
}
