/*
 * Carries a result that may have failed, so a failure is returned as a value. The static helpers
 * take the exception out of a raw result, while the instance methods compare and print the value
 * they hold.
 */
package unnamed;

import kotlin.Result;

/**
 * The outcome of an operation that may fail, as a value: value holds either the result or a
 * Kotlin Result failure (see CoroutineErrors.createFailure), so a failure travels to the caller
 * instead of being thrown.
 */
public final class OperationResult {
    public Object value;

    /** The exception of a failure (a Result failure or a FailureResult), or null for a successful value. */
    public static Throwable exceptionOrNull(Object raw) {
        // A FailureResult is checked before a Kotlin Result.Failure; any other object, null
        // included, counts as a success.
        if (raw instanceof FailureResult) return ((FailureResult) raw).cause;
        return raw instanceof Result.Failure ? ((Result.Failure) raw).exception : null;
    }

    /** exceptionOrNull under the name the job code uses. */
    public static Throwable exceptionOf(Object raw) {
        return exceptionOrNull(raw);
    }

    /** True when value is a failure. */
    public final boolean isFailure() {
        return this.value instanceof Result.Failure;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof OperationResult && Equality.areEqual(this.value, ((OperationResult) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public final String toString() {
        // A failure prints with its own toString and a success is wrapped as Success(...), so a
        // null value shows as Success(null).
        return isFailure() ? String.valueOf(this.value) : "Success(" + this.value + ")";
    }
}
