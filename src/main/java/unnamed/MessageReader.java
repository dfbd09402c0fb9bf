/*
 * Decoding side a PropertyAccessor reads from: primitives come straight off it, an inline value
 * from the reader decodeInline returns, and a structure's elements from the TypedValueReader
 * beginRead returns.
 */
package unnamed;

/**
 * Where a PropertyAccessor reads a value from (a serialization decoder): single values, inline
 * values, and structures through a TypedValueReader.
 */
public interface MessageReader {

    /** False when the next value is null, true when a value follows. */
    boolean decodeNotNullMark();

    boolean decodeBoolean();

    byte decodeByte();

    long decodeLong();

    /** The reader of the value that the inline class of descriptor wraps. */
    MessageReader decodeInline(PluginGeneratedDescriptor descriptor);

    /** Starts reading a structure of descriptor; its elements are read from the result. */
    TypedValueReader beginRead(Descriptor descriptor);
}
