/*
 * A mutable result for a failed import that equals any other with the same reason; its hash allows
 * a null reason and gives 0 for it.
 */
package unnamed;

/** An import that failed, with the reason; the notice shown for it follows the reason. */
public final class ErrorItem implements ResultValue {
    public ErrorKind reason;

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ErrorItem && reason == ((ErrorItem) other).reason);
    }

    @Override
    public int hashCode() {
        return reason == null ? 0 : reason.hashCode();
    }

    @Override
    public String toString() {
        return "Error(reason=" + reason + ")";
    }
}
