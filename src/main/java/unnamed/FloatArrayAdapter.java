/*
 * Converts between float arrays and a growable FloatArrayBuilder: fromArray wraps an existing
 * array, readElement appends one float read from a TypedValueReader, and writeElements streams the
 * first count values to a ValueWriter. Reads and writes both go through the inherited element
 * descriptor.
 */
package unnamed;

public final class FloatArrayAdapter extends Codec {
    public static final FloatArrayAdapter INSTANCE = new FloatArrayAdapter(FloatAccessor.INSTANCE);

    public FloatArrayAdapter(PropertyAccessor accessor) {
        super(accessor);
    }

    @Override
    public final int sizeOf(Object obj) {
        float[] value = (float[]) obj;
        value.getClass();

        return value.length;
    }

    @Override
    public final void readElement(TypedValueReader reader, int index, Object obj) {
        FloatArrayBuilder builder = (FloatArrayBuilder) obj;
        builder.getClass();

        // Counter.increment runs before the store; the store itself writes at index size with no
        // bounds check, so the buffer must already have room there.
        float element = reader.getFloat(this.element, index);
        Counter.increment(builder);
        float[] buffer = builder.values;
        int bufferWithAppendPos = builder.size;
        builder.size = bufferWithAppendPos + 1;
        buffer[bufferWithAppendPos] = element;
    }

    @Override
    public final Object fromArray(Object arr) {
        float[] value = (float[]) arr;
        value.getClass();

        FloatArrayBuilder builder = new FloatArrayBuilder();
        // The builder takes the given array itself, not a copy, with size set to its full length.
        builder.values = value;
        builder.size = value.length;
        builder.ensureCapacity(10);

        return builder;
    }

    @Override
    public final Object createEmpty() {
        return new float[0];
    }

    @Override
    public final void writeElements(ValueWriter writer, Object obj, int count) {
        float[] value = (float[]) obj;
        writer.getClass();
        value.getClass();

        // count must not exceed the array length, or value[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            float element = value[i];
            TextItem descriptor = this.element;
            descriptor.getClass();
            writer.beginElement(descriptor, i);
            writer.writeFloat(element);
        }
    }
}
