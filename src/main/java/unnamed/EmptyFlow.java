/*
 * iterator returns an empty iterator on every call, so hasNext is false at once and the instance
 * holds no state.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * The sequence with no elements; one shared instance.
 */
public final class EmptyFlow implements Predicate {
    public static final EmptyFlow INSTANCE = new EmptyFlow();

    private EmptyFlow() {
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
