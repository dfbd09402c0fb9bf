package unnamed;

/**
 * Where a PropertyAccessor reads a value from (a serialization decoder).
 */
public interface MessageReader {
}
