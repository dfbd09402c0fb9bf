/*
 * A singleton ItemSequence whose iterator call always returns the shared NoItemsIterator.EMPTY
 * instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable
implements ItemSequence {
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final Iterator iterator() {
        return NoItemsIterator.EMPTY;
    }
}
