/*
 * Static helpers, each of which throws one kind of unchecked exception with a message built from
 * its arguments; the class has no instances. The methods return void, so the compiler cannot tell
 * that control never comes back.
 */
package unnamed;

/**
 * The errors thrown when read data or a lookup is not what was expected. Every method throws;
 * callers put "throw null" or "return" after the call only to satisfy the compiler.
 */
public final class ParseErrors {

    private ParseErrors() {
    }

    /** A state that must not happen (a duplicate table value, an unknown schema version). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** fail with the offending value after the message. */
    public static void fail(String message, Object value) {
        // The value is appended by string concatenation, so a null value shows as "null".
        throw new IllegalStateException(message + value);
    }

    /** A rejected argument. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A value that had to be there is missing (as a view binding reports a missing view). */
    public static void reportError(String message) {
        // The message is used exactly as given, unlike reportMissing, which builds it from a name.
        throw new NullPointerException(message);
    }

    /** The named required value is null. */
    public static void reportMissing(String name) {
        // Example: reportMissing("title") throws NullPointerException with "title must not be
        // null".
        throw new NullPointerException(name + " must not be null");
    }

    /** A JSON element of the wrong shape, shown after the message. */
    public static void unexpectedElement(String message, Object element) {
        // Unlike fail, this throws IllegalArgumentException.
        throw new IllegalArgumentException(message + element);
    }
}
