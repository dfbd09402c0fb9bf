/*
 * Reads and writes one value through a MessageReader or MessageWriter, with getType describing
 * that value's type.
 */
package unnamed;

public interface PropertyAccessor {

    Object get(MessageReader reader);

    Descriptor getType();

    void set(MessageWriter writer, Object value);
}
