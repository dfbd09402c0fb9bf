/*
 * An exception that records a coroutine context as its message and has no stack trace.
 */
package unnamed;

/**
 * Attached as suppressed to an uncaught coroutine exception (Equality
 * .handleUncaughtCoroutineException) to record the coroutine context it came from. Its message is
 * that context; it carries no stack trace of its own.
 */
public final class ContextDiagnostic extends RuntimeException {
    public PersistentTree context;

    @Override
    public final String getLocalizedMessage() {
        // The context is read each time the message is asked for, so a context set after
        // construction still shows; a null context prints as "null".
        return String.valueOf(this.context);
    }

    @Override
    public final String getMessage() {
        return getLocalizedMessage();
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        // The Throwable constructor calls this method, so the stack is never captured and the
        // exception stays cheap to create.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
