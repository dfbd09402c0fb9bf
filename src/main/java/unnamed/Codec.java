/*
 * Encodes boolean arrays as a collection of per-element boolean writes, and decodes them through
 * readElements. The constructor derives one array descriptor from the accessor's element type, and
 * every write brackets the elements between beginCollection and endCollection using that
 * descriptor. Builders are Counter objects wrapping an array. The generic element-wise paths,
 * iterator and setElement, throw, so callers must use writeContents and appends instead of boxed
 * values.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.Objects;

public abstract class Codec extends CollectionCodec {
   /** The JSON token class of each character below '~' (JsonLexer.tokenClass as a table). */
   public static final byte[] charToTokenClass = new byte[126];

   static {
      // Fills indices 0 to 125, so lookups are valid only for chars below 126.
      for (char c = 0; c < charToTokenClass.length; c++) {
         charToTokenClass[c] = JsonLexer.tokenClass(c);
      }
   }

   public final TextItem arrayDescriptor;

   public Codec(PropertyAccessor accessor) {
      super(accessor);
      // Null check on the accessor; it runs only after the superclass constructor has already
      // received it.
      accessor.getClass();
      Descriptor elementDescriptor;
      TextItem descriptor = new TextItem(Objects.requireNonNull(elementDescriptor = accessor.getType()));
      // An element type named X yields the descriptor text XArray.
      descriptor.text = elementDescriptor.getName() + "Array";
      // Orders the write of text before the descriptor is published through the final field.
      VarHandle.storeStoreFence();
      this.arrayDescriptor = descriptor;
   }

   @Override
   public final Object read(MessageReader input) {
      return this.readElements(input);
   }

   @Override
   public final Descriptor getArrayDescriptor() {
      return this.arrayDescriptor;
   }

   @Override
   public final void writeTo(MessageWriter output, Object value) {
      // The count is taken before the collection is opened and bounds how many elements
      // writeContents emits.
      int count = this.collectionSize(value);
      TextItem descriptor = this.arrayDescriptor;
      descriptor.getClass();
      MessageWriter elementOutput = output.beginCollection(descriptor);
      this.writeContents(elementOutput, value, count);
      elementOutput.endCollection(descriptor);
   }

   @Override
   public final Object newBuilder() {
      return (Counter)this.toBuilder(this.createEmptyArray());
   }

   @Override
   public final int sizeOf(Object builder) {
      return ((Counter)builder).getCount();
   }

   @Override
   public final Iterator iterator(Object value) {
      throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
   }

   @Override
   public final Object getContents(Object builder) {
      return ((Counter)builder).getValue();
   }

   @Override
   public final void setElement(Object builder, int index, Object element) {
      ((Counter)builder).getClass();
      throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
   }

   public Object createEmptyArray() {
      return new boolean[0];
   }

   public void writeContents(MessageWriter output, Object value, int count) {
      boolean[] values = (boolean[])value;
      output.getClass();
      values.getClass();

      // Writes only the first count elements; a count above values.length throws
      // ArrayIndexOutOfBoundsException.
      for (int index = 0; index < count; index++) {
         boolean element = values[index];
         TextItem descriptor = this.arrayDescriptor;
         descriptor.getClass();
         output.beginElement(descriptor, index);
         output.writeBoolean(element);
      }
   }
}
