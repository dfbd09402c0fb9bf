/*
 * Static helpers for capacity guesses, read-only lists and safe access.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * List helpers with Kotlin's collection semantics (read-only results, "List is empty." errors).
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The size of a collection, or defaultSize for any other iterable: the capacity to give a list
     * that will hold one element per item.
     */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        // A plain Iterable cannot report a size without being walked, so the caller's default is
        // used instead.
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /** collectionSizeOrDefault under the other names callers use. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int capacityFor(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int capacityOf(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int collectionSize(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    /** A read-only list of the elements, in order. */
    public static List listOf(Object[] elements) {
        // Arrays.asList is backed by the array, so a later write to elements shows through the
        // returned list.
        return elements.length == 0 ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(elements));
    }

    /** A read-only list of one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** Adds every item to target; true when target changed. */
    public static boolean addAll(Collection target, Iterable items) {
        if (items instanceof Collection) {
            // A Collection argument is handed to addAll in one call.
            return target.addAll((Collection) items);
        }
        boolean changed = false;
        for (Object item : items) {
            // Any other Iterable is added one item at a time. An add that returns false, such as a
            // duplicate in a set, leaves changed untouched.
            if (target.add(item)) {
                changed = true;
            }
        }
        return changed;
    }

    /** All elements but the last (an empty list stays empty). */
    public static List withoutLast(List list) {
        // For example, a size of 3 gives a sublist of the first 2 elements. A size of 0 gives
        // max(-1, 0) = 0, so the result is empty and nothing throws.
        int size = Math.max(list.size() - 1, 0);
        // The sublist is copied into a new ArrayList, so the result can be changed without
        // touching list.
        return new ArrayList(list.subList(0, size));
    }

    /** The last element; an empty list throws NoSuchElementException. */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** The valid indices of the collection, 0 until its size. */
    public static IntRange2 indices(Collection collection) {
        return ExportFactory.until(0, collection.size());
    }

    /** The element at index, or null when index is outside the list. */
    public static Object getOrNull(List list, int index) {
        // For example, index 3 on a list of size 3 returns null, and so does -1.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
