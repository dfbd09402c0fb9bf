/*
 * Small set helpers in which every result keeps insertion order. setOf results cannot be changed,
 * while plus, minus and union return new LinkedHashSets and leave their inputs as they are.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Sets with Kotlin's semantics: iteration in insertion order, read-only results where Kotlin's
 * setOf is read-only, new sets from plus and union.
 */
public final class SetUtils {

    private SetUtils() {
    }

    /** A read-only set of the elements, in their first-seen order. */
    public static Set setOf(Object[] elements) {
        // For a, b, a the result iterates a then b.
        return Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(elements)));
    }

    /** A read-only set of one element. */
    public static Set setOf(Object element) {
        return Collections.singleton(element);
    }

    /** A new set of the set's elements and element. */
    public static LinkedHashSet plus(Set set, Object element) {
        LinkedHashSet result = new LinkedHashSet(MapSizing.mapCapacity(set.size() + 1));
        result.addAll(set);
        // An element already present keeps its earlier place.
        result.add(element);
        return result;
    }

    /** A new set of the set's elements without element, in their order. */
    public static LinkedHashSet minus(Set set, Object element) {
        LinkedHashSet result = new LinkedHashSet(set);
        // An absent element leaves a plain copy.
        result.remove(element);
        return result;
    }

    /** A new set of the elements of both, first's first. */
    public static LinkedHashSet union(Collection first, Collection second) {
        LinkedHashSet result = new LinkedHashSet(first);
        // Elements of second that are already in first keep first's place.
        result.addAll(second);
        return result;
    }
}
