/*
 * Every method ends in a throw, so a call marks a dead end for the caller. failEmpty, unreachable
 * and logUnreachable neither log nor throw NoSuchElementException: all three throw
 * NoWhenBranchMatchedException, the same as throwNoWhenBranchMatched.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throws for states the code treats as impossible or invalid: a value of a closed set of types
 * that matches none of them, a missing element, a rejected argument. Each method always throws;
 * the statements after a call only satisfy the compiler.
 */
public final class Logger {
    private Logger() {
    }

    /** A value matched no branch of a closed set of types or constants. */
    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** throwNoWhenBranchMatched under the names other callers use. */
    public static void failEmpty() {
        throwNoWhenBranchMatched();
    }

    public static void unreachable() {
        throwNoWhenBranchMatched();
    }

    public static void logUnreachable() {
        throwNoWhenBranchMatched();
    }

    /** A required element is missing (such as the first of an empty collection). */
    public static void throwNoSuchElement() {
        // Used where a first or only element is required; the exception carries no message.
        throw new NoSuchElementException();
    }

    /** An argument was rejected, with the reason as message. */
    public static void failArgument(String message) {
        // message becomes the exception text unchanged.
        throw new IllegalArgumentException(message);
    }
}
