/*
 * Static helper with a private constructor.
 */
package unnamed;

import java.util.Collection;

/** Changes made in place to a collection the caller owns. */
public final class MutableCollectionUtils {

    private MutableCollectionUtils() {
    }

    /** Adds every element to destination; true when that changed it. */
    public static <T> boolean addAll(Collection<? super T> destination, Iterable<? extends T> elements) {
        // A Collection goes to destination.addAll in one call; any other Iterable is added element
        // by element.
        if (elements instanceof Collection) return destination.addAll((Collection<? extends T>) elements);
        boolean changed = false;
        for (T element : elements) {
            // Adding a, a to a set holding a gives false, while adding a, b gives true.
            if (destination.add(element)) changed = true;
        }
        return changed;
    }
}
