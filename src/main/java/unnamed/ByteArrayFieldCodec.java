/*
 * Adapts byte arrays to the Codec contract. It reports length as size, builds empty arrays, reads
 * one indexed byte at a time into a growable builder, and writes a prefix of an array as indexed
 * elements through the shared descriptor.
 */
package unnamed;

public final class ByteArrayFieldCodec extends Codec {

    public static final ByteArrayFieldCodec BYTE_ARRAY_CODEC;

    @Override
    public final int sizeOf(Object obj) {
        return ((byte[]) obj).length;
    }

    @Override
    public final void readInto(TypedValueReader reader, int index, Object obj) {
        GrowableBytes builder = (GrowableBytes) obj;
        byte value = reader.getByte(this.descriptor, index);
        ArrayBuilders.ensureRoom(builder);
        // ensureRoom runs first so that the slot at position exists, and position then advances,
        // so bytes are appended in the order they are read.
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bytes = (byte[]) obj;
        GrowableBytes builder = new GrowableBytes();
        builder.buffer = bytes;
        // Starting position at the array's length means later reads append after the existing
        // bytes.
        builder.position = bytes.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object newEmpty() {
        return new byte[0];
    }

    @Override
    public final void writeTo(MessageWriter writer, Object obj, int count) {
        byte[] bArr = (byte[]) obj;
        bArr.getClass();
        // Only the first count bytes are written, and each is preceded by beginElement with its
        // index.
        for (int index = 0; index < count; index++) {
            writer.beginElement(this.descriptor, index);
            writer.writeByte(bArr[index]);
        }
    }

    static {
        BYTE_ARRAY_CODEC = new ByteArrayFieldCodec(ByteSerializer.INSTANCE);
    }

    public ByteArrayFieldCodec(PropertyAccessor serializer) {
        super(serializer);
    }
}
