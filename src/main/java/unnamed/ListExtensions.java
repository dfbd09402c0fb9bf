/*
 * Null-returning helpers that walk an Iterable once.
 */
package unnamed;

import java.util.Iterator;

/** Kotlin's maxOrNull and firstOrNull for Java callers, over any Iterable. */
public final class ListExtensions {
    private ListExtensions() {
    }

    /** The largest element by its natural order, or null when items is empty. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object maxOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // Each element is cast to Comparable, so a non-comparable element throws
        // ClassCastException.
        Comparable max = (Comparable) iterator.next();
        while (iterator.hasNext()) {
            Comparable next = (Comparable) iterator.next();
            // Strictly less than, so ties keep the earlier element; in [3, 7, 7, 2], the first 7
            // is returned.
            if (max.compareTo(next) < 0) {
                max = next;
            }
        }
        return max;
    }

    /** The first element, or null when items is empty. */
    public static Object firstOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        // Only the first element is read; the rest of the iterable is never touched.
        return iterator.hasNext() ? iterator.next() : null;
    }
}
