/*
 * Read-only list over an enum array in which each constant sits at the index equal to its ordinal.
 * Because of that layout, membership and position lookups are a single array read rather than a
 * scan. indexOf checks the slot at the candidate's ordinal for that very constant. lastIndexOf
 * reuses indexOf, since under the layout a constant can only be at its own slot.
 */
package unnamed;

import java.io.Serializable;

/**
 * Special read-only type-safe list implementation backed by array of enums matching their ordinals.
 */
public final class EnumList extends ListBase implements Serializable {

    //Ordinal as index
    public Enum[] values;

    @Override
    public int getSize() {
        return values.length;
    }

    @Override
    public boolean contains(Object o) {
        if (o instanceof Enum en) {
            final var values = this.values;
            final int ordinal = en.ordinal();
            // The identity compare rejects a constant of another enum whose ordinal happens to be
            // in range. For example, ordinal 2 of a different enum finds this list's slot 2
            // holding another constant, so the method returns false.
            if ((ordinal >= 0 && ordinal < values.length ? values[ordinal] : null) == en) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object get(int index) {
        final var values = this.values;
        final var count = values.length;
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + count);
        }
        return values[index];
    }

    @Override
    public int indexOf(Object o) {
        if (!(o instanceof Enum en)) {
            return -1;
        }
        final int ordinal = en.ordinal();
        final var values = this.values;
        return (ordinal >= 0 && ordinal < values.length ? values[ordinal] : null) == en ? ordinal : -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        return indexOf(o);
    }

    public EnumList() {
        super();
    }
}
