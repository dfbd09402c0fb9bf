/*
 * A read-only List view over an array of enum constants, which it uses without copying;
 * AbstractList supplies iteration and equality, and its mutators throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The constants of one enum class as a read-only list, in declaration order (what an enum's
 * entries property hands out). Enums keep one instance in a static field.
 */
public final class EnumEntryList extends AbstractList<Object> implements RandomAccess, Serializable {
    private final Enum<?>[] constants;

    public EnumEntryList(Enum<?>[] constants) {
        this.constants = constants;
    }

    @Override
    public Object get(int index) {
        // An index outside 0..length-1 throws ArrayIndexOutOfBoundsException from the array
        // access.
        return constants[index];
    }

    @Override
    public int size() {
        return constants.length;
    }
}
