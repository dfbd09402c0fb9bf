/*
 * A static factory: the exception is stored as the FailureResult's cause, so a caller can read it
 * back later.
 */
package unnamed;

/** Builds the failed outcome of an operation whose result is kept as a plain Object. */
public final class ResultHelper {

    private ResultHelper() {
    }

    /** A FailureResult holding the exception; callers tell it from a value with instanceof. */
    public static Object createFailure(Throwable exception) {
        FailureResult failure = new FailureResult();
        failure.cause = exception;
        return failure;
    }
}
