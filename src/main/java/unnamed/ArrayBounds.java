/*
 * Checks the end of an array range and throws when it is out of bounds.
 */
package unnamed;

/**
 * Bounds checks of array ranges.
 */
public final class ArrayBounds {

    private ArrayBounds() {
    }

    /** Fails when toIndex lies beyond an array of the given size. */
    public static void checkToIndex(int toIndex, int size) {
        // A toIndex equal to size passes, because the end is exclusive. For example, toIndex 5
        // with size 5 is accepted and 6 throws.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
