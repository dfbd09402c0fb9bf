/*
 * Encoding side a PropertyAccessor writes into. Primitives go straight to it, the value an inline
 * class wraps goes to the writer encodeInline returns, and a nested value with its own accessor
 * goes through writeValue. A collection is written as beginCollection, then beginElement before
 * each element written to the returned writer, then endCollection with the same descriptor; a
 * structure pairs beginWrite with endWrite in the same way.
 */
package unnamed;

/**
 * Where a PropertyAccessor writes a value to (a serialization encoder): single values, inline
 * values, values with their own accessor, and collections element by element.
 */
public interface MessageWriter {

    void writeBoolean(boolean value);

    void writeByte(byte value);

    void encodeLong(long value);

    void writeChar(char value);

    /** Writes value through serializer. */
    void writeValue(PropertyAccessor serializer, Object value);

    /** The writer of the value that the inline class of descriptor wraps. */
    MessageWriter encodeInline(PluginGeneratedDescriptor descriptor);

    /** Starts a collection of descriptor; its elements are written to the result. */
    MessageWriter beginCollection(TextItem descriptor);

    /** Ends the collection begun with beginCollection. */
    void endCollection(TextItem descriptor);

    /** Marks the start of element index of the collection described by descriptor. */
    void beginElement(TextItem descriptor, int index);

    /** Starts a structure (class or object) of descriptor; its elements are written to the result. */
    MessageWriter beginWrite(Descriptor descriptor);

    /** Ends the structure begun with beginWrite. */
    void endWrite(Descriptor descriptor);
}
