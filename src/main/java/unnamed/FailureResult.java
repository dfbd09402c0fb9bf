/*
 * A mutable failure wrapper that is compared by its cause, so a plain Object result is a failure
 * exactly when it is an instance of this class.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * The failed outcome of an operation whose result is kept as a plain Object (ViewDragCallback
 * creates it): it holds the exception in place of a value, so callers tell a failure from a value
 * with instanceof.
 */
public final class FailureResult implements Serializable {
    /**
     * cause is public and mutable and starts null until it is set.
     */
    public Throwable cause;

    @Override
    public boolean equals(Object other) {
        // Objects.equals compares the causes, so two results whose causes are both null are equal.
        return other instanceof FailureResult && Objects.equals(cause, ((FailureResult) other).cause);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cause);
    }

    @Override
    public String toString() {
        return "Failure(" + cause + ")";
    }
}
