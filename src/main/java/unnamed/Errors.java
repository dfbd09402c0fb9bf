/*
 * Static throw helpers declared void so that they can stand as statements; each one always throws,
 * and a caller still needs a return or throw after the call to satisfy the compiler.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throw helpers: each method throws and never returns. */
public final class Errors {

    private Errors() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** For a branch the code never takes (a Kotlin when without a match). */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** For code after a call that cannot return normally. */
    public static void unreachable() {
        throw new IllegalStateException("Unreachable code was reached");
    }
}
