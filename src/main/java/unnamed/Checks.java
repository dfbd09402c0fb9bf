/*
 * Groups static helpers that either throw at once or compare values; none keeps state.
 */
package unnamed;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * Small precondition helpers: each failing check throws at once.
 */
public final class Checks {

    private Checks() {
    }

    /** Fails an argument check with message (an IllegalArgumentException). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Requires id to be neither blank nor null. */
    public static void check(String id) {
        // getClass throws NullPointerException for a null id before the blank test runs.
        id.getClass();
        // A blank id fails through fail with an IllegalArgumentException.
        if (TextUtilsKt.isBlank(id)) {
            fail("Id must not be blank");
        }
    }

    /** A when over a closed set of cases met a value outside it. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(Object first, Object second) {
        // areEqual(null, null) is true; with null first and a value second it is false without
        // calling equals.
        return Objects.equals(first, second);
    }
}
