/*
 * Wraps an array as a fixed-size collection whose iteration and size come straight from the array.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * An array seen as a read-only collection, for copying it into a list. copyOnWrite says whether
 * the array was passed as varargs (then it may be used as it is instead of copied).
 */
public final class SerialDescriptorList extends AbstractCollection {
    public Object[] elements;
    public boolean copyOnWrite;

    @Override
    public final Iterator iterator() {
        return Arrays.asList(this.elements).iterator();
    }

    @Override
    public final int size() {
        return this.elements.length;
    }

    @Override
    public final Object[] toArray() {
        // The copy is always a plain Object[] of the same length, so a caller writing into the
        // result never touches elements.
        return Arrays.copyOf(this.elements, this.elements.length, Object[].class);
    }
}
