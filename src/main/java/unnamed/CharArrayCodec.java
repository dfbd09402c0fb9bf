/*
 * Codec for char arrays. It reports sizes and wraps an existing array in a growable
 * CharArrayBuilder, which decoding appends to one char at a time. On output it writes each element
 * as a char after its element marker. The shared INSTANCE uses the char serializer for its
 * elements.
 */
package unnamed;

public final class CharArrayCodec extends Codec {
   public static final CharArrayCodec INSTANCE = new CharArrayCodec(CharSerializers.CHAR);

   public CharArrayCodec(PropertyAccessor primitiveSerializer) {
      super(primitiveSerializer);
   }

   @Override
   public Object createEmptyArray() {
      return new char[0];
   }

   @Override
   public int sizeOf(Object value) {
      char[] chars = (char[])value;
      return chars.length;
   }

   @Override
   public Object createBuilder(Object value) {
      char[] chars = (char[])value;
      CharArrayBuilder builder = new CharArrayBuilder();
      // The given array becomes the backing store and size starts at its full length, so decoded
      // chars land after the existing ones.
      builder.array = chars;
      builder.size = chars.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public void appendElement(TypedValueReader decoder, int index, Object builder) {
      CharArrayBuilder charBuilder = (CharArrayBuilder)builder;
      char decoded = decoder.getChar(this.arrayDescriptor, index);
      // Counter.increment runs before the char is written at index size, and size then moves up by
      // one.
      Counter.increment(charBuilder);
      charBuilder.array[charBuilder.size++] = decoded;
   }

   @Override
   public void writeContents(MessageWriter encoder, Object value, int size) {
      char[] chars = (char[])value;

      // Only the first size chars are written: for size 2 and chars a, b, c, elements 0 and 1 go
      // out and c is skipped.
      for(int index = 0; index < size; ++index) {
         char ch = chars[index];
         TextItem descriptor = this.arrayDescriptor;
         encoder.beginElement(descriptor, index);
         encoder.writeChar(ch);
      }

   }

}
