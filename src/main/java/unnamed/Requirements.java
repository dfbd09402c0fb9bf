/*
 * Provides one static helper that never returns normally; the private constructor keeps the class
 * from being instantiated.
 */
package unnamed;

/**
 * Failing a precondition on an argument.
 */
public final class Requirements {

    private Requirements() {
    }

    /** Throws IllegalArgumentException with the message; callers reach it when a value is rejected. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
