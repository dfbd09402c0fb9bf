/*
 * Wraps the throwable that ended a coroutine. The constructor rejects a null cause, and handled
 * can change later.
 */
package unnamed;

/**
 * The state of a coroutine (or the result handed to a continuation) that ended by throwing:
 * cause is what it threw; handled tells whether some handler has already dealt with it.
 */
public final class Failure {
    public final Throwable cause;
    /**
     * volatile makes a write from one thread visible to threads that read handled afterwards.
     */
    public volatile boolean handled;

    public Failure(Throwable cause, boolean handled) {
        // getClass() throws NullPointerException for a null cause.
        cause.getClass();
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
