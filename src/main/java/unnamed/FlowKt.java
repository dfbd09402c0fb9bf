/*
 * Static collection helpers; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import java.util.Collection;

/** Collection helpers. */
public final class FlowKt {

    private FlowKt() {
    }

    /** Adds every element of elements to destination; true if destination changed. */
    public static boolean addAllInto(Collection destination, Iterable elements) {
        // A Collection is passed to addAll in one call; any other Iterable is added element by
        // element.
        if (elements instanceof Collection) {
            return destination.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            // The |= keeps changed true once any add succeeds. If a set destination already holds
            // every element, the result is false.
            changed |= destination.add(element);
        }
        return changed;
    }
}
