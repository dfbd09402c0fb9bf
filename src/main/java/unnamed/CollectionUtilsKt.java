/*
 * Static helpers that build lists from arrays and single values, and that raise the
 * ArithmeticException a counting or indexed loop throws when its int would pass Integer.MAX_VALUE.
 * Most methods are one-line wrappers, some over ListUtils and others directly over java.util. The
 * lists they return differ in ownership: asList shares the caller's array, while mutableListOf and
 * toListCopy copy into a fresh ArrayList that the caller owns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Building lists from arrays and the overflow errors of counting loops, with Kotlin's semantics.
 */
public final class CollectionUtilsKt {

    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private CollectionUtilsKt() {
    }

    /** A read-only list of the elements, in order. */
    public static List listOf(Object... elements) {
        return ListUtils.listOf(elements);
    }

    /** A fixed-size list view of the array (writes go through to the array). */
    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }

    /** An empty list for null, else a list of the one element. */
    public static List listOfNotNull(Object element) {
        // Both results are immutable lists, so callers cannot add to them. A null element gives an
        // empty list, never a list holding null.
        return element == null ? Collections.emptyList() : Collections.singletonList(element);
    }

    /** A new mutable list holding the elements. */
    public static ArrayList mutableListOf(Object[] elements) {
        // The elements are copied into a new ArrayList, so later writes to the array do not reach
        // this list, unlike the view asList returns.
        return new ArrayList(Arrays.asList(elements));
    }

    /** A new mutable list holding the collection's elements. */
    public static ArrayList toListCopy(Collection collection) {
        return new ArrayList(collection);
    }

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return ListUtils.collectionSizeOrDefault(items, defaultSize);
    }

    /** The valid indices of the collection, 0 until its size. */
    public static IntRange2 indices(Collection collection) {
        return ListUtils.indices(collection);
    }

    /**
     * Gives the same range as indices, since both call ListUtils.indices; a collection of 3
     * elements gives 0..2.
     */
    public static IntRange2 indicesOf(Collection collection) {
        return ListUtils.indices(collection);
    }

    /** Thrown by an indexed loop whose int index would pass Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        // Declared void but never returns normally, so the compiler cannot see that code after a
        // call to it is unreachable.
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** Thrown by a counting loop whose int count would pass Integer.MAX_VALUE. */
    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
