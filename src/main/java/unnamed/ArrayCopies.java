/*
 * Wraps System.arraycopy for int and object arrays and builds lists that skip null elements. The
 * shift methods take any offset. The range copies always write to the start of the destination.
 * Any range that runs past either array throws IndexOutOfBoundsException from System.arraycopy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Array range copies (in the manner of Kotlin's copyInto) and lists from arrays.
 */
public final class ArrayCopies {

    private ArrayCopies() {
    }

    /**
     * Copies source[0..endIndex) to the start of destination. defaultsMask says which of the
     * other copy arguments took their defaults; here offset and start are always 0.
     */
    public static int[] copyIntRange(int endIndex, int defaultsMask, int[] source, int[] destination) {
        // defaultsMask is never read. endIndex is also the count, so endIndex 0 copies nothing and
        // returns destination unchanged.
        System.arraycopy(source, 0, destination, 0, endIndex);
        return destination;
    }

    /** Copies source[start..endIndex) to the start of destination (defaultsMask as for copyIntRange). */
    public static Object[] copyObjectRange(Object[] source, Object[] destination, int start, int endIndex, int defaultsMask) {
        // The count is endIndex - start. For example, start 2 and endIndex 5 copy source[2],
        // source[3] and source[4] into destination[0..3).
        System.arraycopy(source, start, destination, 0, endIndex - start);
        return destination;
    }

    /**
     * Copies source[start..end) to destination from destinationOffset; source and destination
     * may be the same array, with overlapping ranges.
     */
    public static int[] shiftInts(int destinationOffset, int start, int end, int[] source, int[] destination) {
        // System.arraycopy copies overlapping ranges in the same array as if through a temporary
        // copy. For example, start 0, end 3 and destinationOffset 1 move the first three ints one
        // place right without overwriting them first.
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }

    /** shiftInts for object arrays. */
    public static Object[] shiftObjects(Object[] source, Object[] destination, int destinationOffset, int start, int end) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }

    /** The non-null elements in their order. */
    public static List listOfNotNull(Object[] elements) {
        // The capacity fits every element, and null slots are just skipped, so the list may hold
        // fewer elements than that.
        ArrayList list = new ArrayList(elements.length);
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    /** The element alone, or no element when it is null. */
    public static List listOfNotNull(Object element) {
        ArrayList list = new ArrayList(1);
        if (element != null) {
            list.add(element);
        }
        return list;
    }

    /** listOfNotNull under the name other callers use. */
    public static List nonNullList(Object[] elements) {
        return listOfNotNull(elements);
    }
}
