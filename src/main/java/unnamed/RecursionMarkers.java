/*
 * Holds the sentinel the scope's result starts as. It is a fresh private Object, so no value read
 * from JSON can be that same instance.
 */
package unnamed;

/** Markers of the trampolined recursion that reads deeply nested JSON (RecursionScope). */
public final class RecursionMarkers {
    /** The scope's result while the next step still has to run. */
    public static final Object UNDEFINED_RESULT = new Object();

    private RecursionMarkers() {
    }
}
