/*
 * Serializer for ULongValue as an inline kotlin.ULong: get decodes one long into a new instance,
 * and set encodes the instance's data field the same way.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class IntDescriptor implements PropertyAccessor {
    public static final IntDescriptor INSTANCE = new IntDescriptor();
    public static final PluginGeneratedDescriptor descriptor = ByteStreams.inlineDescriptor("kotlin.ULong", LongCodec.INSTANCE);

    @Override
    public Object get(MessageReader decoder) {
        long raw = decoder.decodeInline(descriptor).decodeLong();
        ULongValue obj = new ULongValue();
        obj.data = raw;
        // Orders the write to data before the new object is handed out, so other threads see it
        // filled in.
        VarHandle.storeStoreFence();
        return obj;
    }

    @Override
    public Descriptor getType() {
        return descriptor;
    }

    @Override
    public void set(MessageWriter encoder, Object value) {
        long raw = ((ULongValue) value).data;
        encoder.encodeInline(descriptor).encodeLong(raw);
    }
}
