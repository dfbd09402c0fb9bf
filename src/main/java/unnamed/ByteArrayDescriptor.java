/*
 * Converts an UnsignedByte to and from a single inline byte. The descriptor is named kotlin.UByte
 * and wraps the byte serializer.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ByteArrayDescriptor implements PropertyAccessor {
   public static final ByteArrayDescriptor INSTANCE = new ByteArrayDescriptor();
   public static final PluginGeneratedDescriptor DESCRIPTOR = SerializationUtils.createInlineDescriptor("kotlin.UByte", ByteSerializer.INSTANCE);

   @Override
   public Object get(MessageReader decoder) {
      // Decoding goes through the inline decoder for DESCRIPTOR, so the value is read as a bare
      // byte.
      byte decoded = decoder.decodeInline(DESCRIPTOR).decodeByte();
      UnsignedByte result = new UnsignedByte();
      result.value = decoded;
      // Keeps the write to value ordered before the new object is handed out.
      VarHandle.storeStoreFence();
      return result;
   }

   @Override
   public Descriptor getType() {
      return DESCRIPTOR;
   }

   @Override
   public void set(MessageWriter encoder, Object value) {
      byte raw = ((UnsignedByte)value).value;
      encoder.encodeInline(DESCRIPTOR).writeByte(raw);
   }
}
