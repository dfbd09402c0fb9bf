package unnamed;

/**
 * Where a PropertyAccessor writes a value to (a serialization encoder).
 */
public interface MessageWriter {
}
