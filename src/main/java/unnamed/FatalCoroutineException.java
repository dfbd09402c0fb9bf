/*
 * An Error rather than an Exception, so catch blocks for Exception let it pass; it always carries
 * both a message and a cause.
 */
package unnamed;

/**
 * A failure inside the coroutine machinery itself rather than in the code a coroutine runs
 * (ResumableTask.handleFatalException); it is reported as a bug, never handled as a result.
 */
public final class FatalCoroutineException extends Error {

    public FatalCoroutineException(String message, Throwable cause) {
        super(message, cause);
    }
}
