/*
 * Static helpers in two groups. The first is a set of interchangeable names that each write one
 * error-level line under the shared tag. The second throws IllegalStateException,
 * IllegalArgumentException or NullPointerException. The variants that take a value append it
 * straight to the message with no separator, so callers end the message with their own punctuation
 * or space.
 */
package unnamed;

import android.util.Log;

/**
 * Error reporting shared by the whole app. The log and report functions write to the log and
 * return, so their callers carry on with a fallback (usually null). The fail and throw functions
 * never return: each raises the exception its name says, with the message given (and the value
 * appended, where one is passed).
 */
public final class ErrorLogUtilsKt {

    /** Log tag of every message written here. */
    public static final String TAG = "Notenkladde";

    private ErrorLogUtilsKt() {
    }

    /**
     * Plain string concatenation: a null value prints as "null" and an int is boxed first, so
     * join("Bad size: ", 3) gives "Bad size: 3".
     */
    private static String join(String message, Object value) {
        return message + value;
    }

    // Logged, the caller goes on.

    public static void report(String message) {
        // Every logging method here logs at error level, log and logMessage included, so all of
        // them appear among the errors.
        Log.e(TAG, message);
    }

    public static void report(String message, Object value) {
        Log.e(TAG, join(message, value));
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(String message, Object value) {
        Log.e(TAG, join(message, value));
    }

    public static void reportErrorWithValue(String message, int value) {
        Log.e(TAG, join(message, value));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logMessage(String message, Object value) {
        Log.e(TAG, join(message, value));
    }

    // Thrown.

    public static void fail(String message) {
        // Declared void although it always throws, so a Java caller still needs its own return or
        // throw after the call to satisfy the compiler.
        throw new IllegalStateException(message);
    }

    public static void failWith(String message, Object value) {
        throw new IllegalStateException(join(message, value));
    }

    public static void throwError(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwErrorWithValue(String message, int value) {
        throw new IllegalStateException(join(message, value));
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The NullPointerException is thrown directly with the message; nothing is checked for null
     * first.
     */
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNpe(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
