/*
 * Ends failed checks by throwing; illegalState never returns, so code after its call is
 * unreachable.
 */
package unnamed;

/** Throws the exceptions of failed checks. */
public final class Failures {

    private Failures() {
    }

    /** Throws an IllegalStateException with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
