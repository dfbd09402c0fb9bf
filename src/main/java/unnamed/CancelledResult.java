/*
 * Pairs a value with the handler to run on it when the waiting coroutine is cancelled; toString
 * names the pair CompletedWithCancellation.
 */
package unnamed;

/**
 * A result that still needs cleaning up when the coroutine it was meant for is cancelled before
 * taking it: onCancellation is called with the cancellation cause.
 */
public final class CancelledResult {
    public final Object result;
    public final Mapper onCancellation;

    public CancelledResult(Object result, Mapper onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + result + ", onCancellation=" + onCancellation + ")";
    }
}
