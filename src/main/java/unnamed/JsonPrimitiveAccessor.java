/*
 * Serializer for JSON primitives that only works through the JSON decoder and encoder. Reading
 * decodes a whole JSON element and accepts it only if it is a primitive. Writing picks the null or
 * literal serializer according to the value's type.
 */
package unnamed;

public final class JsonPrimitiveAccessor implements PropertyAccessor {
   public static final JsonPrimitiveAccessor INSTANCE = new JsonPrimitiveAccessor();
   public static final SerialDescriptorImpl DESCRIPTOR = AppUtils.buildSerialDescriptor(
      "kotlinx.serialization.json.JsonPrimitive", ValueKind.PRIMITIVE, new Descriptor[0], new PageListFunction((byte)24)
   );

   @Override
   public Object get(MessageReader decoder) {
      // asJsonDecoder is applied first, so decoding goes through the JSON element reader.
      JsonElement element = AnnotationGrouper.asJsonDecoder(decoder).decodeJsonElement();
      if (!(element instanceof JsonPrimitive)) {
         // Any element that is not a primitive, such as an object or an array, fails with a
         // decoding exception at position -1. The exception names the element's class and includes
         // its text.
         throw SerializationUtils.createDecodingException(
            -1, "Unexpected JSON element, expected JsonPrimitive, had " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(element.getClass()), element.toString()
         );
      }

      return (JsonPrimitive)element;
   }

   @Override
   public Descriptor getType() {
      return DESCRIPTOR;
   }

   @Override
   public void set(MessageWriter encoder, Object value) {
      JsonPrimitive primitive = (JsonPrimitive)value;
      // The return value is discarded, and writing continues on the original encoder.
      AnnotationGrouper.asJsonEncoder(encoder);
      // ModelSerializer primitives go through JsonNullSerializer. Every other primitive is cast
      // to JsonLiteral.
      if (primitive instanceof ModelSerializer) {
         encoder.writeValue(JsonNullSerializer.INSTANCE, ModelSerializer.INSTANCE);
         return;
      }

      encoder.writeValue(LiteralValueSerializer.INSTANCE, (JsonLiteral)primitive);
   }
}
