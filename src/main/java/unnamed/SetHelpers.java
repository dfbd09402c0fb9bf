/*
 * Builds read-only sets that keep insertion order.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Read-only sets built from their elements. */
public final class SetHelpers {

    private SetHelpers() {
    }

    /** A read-only set of the elements, iterated in the given order, duplicates dropped. */
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        LinkedHashSet<T> set = new LinkedHashSet<>();
        // For elements b, a, b the set holds b then a; the later b is dropped.
        Collections.addAll(set, elements);
        return Collections.unmodifiableSet(set);
    }
}
