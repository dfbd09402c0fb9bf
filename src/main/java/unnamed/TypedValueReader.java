package unnamed;

/**
 * Reads typed values by descriptor and index; counts come from getCount, and release is called on
 * the same descriptor when done.
 */
public interface TypedValueReader {
    int getCount(Descriptor descriptor);

    MessageReader getObject(TextItem descriptor, int index);

    int getInt(TextItem descriptor, int index);

    long getLong(TextItem descriptor, int index);

    float getFloat(TextItem descriptor, int index);

    double getDouble(TextItem descriptor, int index);

    byte getByte(TextItem descriptor, int index);

    short getShort(TextItem descriptor, int index);

    char getChar(TextItem descriptor, int index);

    boolean getBoolean(TextItem descriptor, int index);

    void release(Descriptor descriptor);

    /**
     * The index of the next element of descriptor's structure that the input holds, or -1 when
     * no element is left.
     */
    int nextIndex(Descriptor descriptor);

    /** release, under the name some callers use: ends reading descriptor's structure. */
    default void endRead(Descriptor descriptor) {
        release(descriptor);
    }

    Object resolveValue(Descriptor descriptor, int index, PropertyAccessor accessor, Object previousValue);
}
