/*
 * Base for serializers of arrays and lists: subclasses supply the builder operations, and
 * readElements drives them. It creates a builder, asks the reader for the element count, reads
 * each element into the builder at its index, releases the reader and returns the builder's
 * contents. get, getType and set adapt the PropertyAccessor interface to read, getArrayDescriptor
 * and writeTo.
 */
package unnamed;

import java.util.Iterator;

/**
 * A serializer of a collection-like value (an array or list of elements of one serializer): it
 * is written as a collection of its elements and read back through a builder that collects them.
 * As a PropertyAccessor it reads with read, describes itself with getArrayDescriptor and writes
 * with writeTo.
 */
public abstract class CollectionCodec implements PropertyAccessor {
    /** The serializer of one element. */
    public final PropertyAccessor elementSerializer;

    public CollectionCodec(PropertyAccessor elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    public abstract Object read(MessageReader input);

    public abstract Descriptor getArrayDescriptor();

    public abstract void writeTo(MessageWriter output, Object value);

    /** A new, empty builder. */
    public abstract Object newBuilder();

    /** The number of elements collected in builder. */
    public abstract int sizeOf(Object builder);

    /** The finished value of builder. */
    public abstract Object getContents(Object builder);

    /** A builder that starts with the elements of value. */
    public abstract Object toBuilder(Object value);

    /** The number of elements of value. */
    public abstract int collectionSize(Object value);

    /** The elements of value, in order. */
    public abstract Iterator iterator(Object value);

    /** Puts element at index of builder. */
    public abstract void setElement(Object builder, int index, Object element);

    /** Reads the element at index from reader into builder. */
    public abstract void readElement(TypedValueReader reader, int index, Object builder);

    /**
     * Reads a whole value: the element count first, then each element in order into a new
     * builder, whose contents are returned.
     */
    public final Object readElements(MessageReader input) {
        Object builder = newBuilder();
        // Elements go after whatever the new builder already holds; for an empty builder
        // startIndex is 0, so three elements land at indexes 0, 1 and 2.
        int startIndex = sizeOf(builder);
        Descriptor descriptor = getArrayDescriptor();
        TypedValueReader reader = input.beginRead(descriptor);
        // The count is read before any element, so the loop makes exactly that many reads; a count
        // of 0 reads nothing and returns an empty value.
        int count = reader.getCount(descriptor);
        for (int index = 0; index < count; index++) {
            readElement(reader, startIndex + index, builder);
        }
        // release pairs with beginRead and must follow the last element; if readElement throws,
        // this line is skipped.
        reader.release(descriptor);
        return getContents(builder);
    }

    @Override
    public final Object get(MessageReader reader) {
        return read(reader);
    }

    @Override
    public final Descriptor getType() {
        return getArrayDescriptor();
    }

    @Override
    public final void set(MessageWriter writer, Object value) {
        writeTo(writer, value);
    }
}
