/*
 * Holds the sentinel for a continuation with no value and the cancellable resume entry point.
 */
package unnamed;

/** Helpers of the project's coroutine dispatching (DispatchedContinuation). */
public class DispatchSupport {
    protected DispatchSupport() {
    }

    /** The state of a DispatchedContinuation that holds no value to resume with. */
    public static final NormalizedName UNDEFINED = new NormalizedName("UNDEFINED", (byte) 0);

    /**
     * Resumes continuation with value in cancellable mode: a DispatchedContinuation whose
     * dispatcher needs it keeps the value and is dispatched (ResumableTask.run then resumes it,
     * or fails it when its job was cancelled); any other continuation is resumed at once.
     */
    public static void resumeCancellable(Continuation continuation, Object value) {
        // Only a DispatchedContinuation can be deferred; any other continuation is always resumed
        // on the calling thread.
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            if (dispatched.dispatcher.isDispatchNeeded()) {
                // value and resumeMode are stored before dispatch because the dispatched task
                // reads them when it runs; mode 1 marks the cancellable resume.
                dispatched.value = value;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
        }
        // A DispatchedContinuation whose dispatcher needs no dispatch also ends here and resumes
        // in place, with no cancellation check in this method.
        continuation.resumeWith(value);
    }
}
