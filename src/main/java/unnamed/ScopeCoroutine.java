/*
 * Links a scoped block to its caller through a job. resumeWith turns the block's result into the
 * job's final state, and afterResume passes that state on to completion. This happens straight
 * away, or later from afterCompletion if children are still running. getCaller offers completion
 * as the next frame only when it is itself a StackFrame, and otherwise returns null.
 */
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;

/**
 * The coroutine a scoped block (SharedHelpers.runSuspendingBlock) runs in, as kotlinx's
 * ScopeCoroutine: a job under context whose completion resumes the caller (completion) with the
 * block's result or failure. It is the caller's next stack frame.
 */
public class ScopeCoroutine extends JobSupport implements Continuation, StackFrame {
    public final Continuation completion;
    public final PersistentTree context;

    public ScopeCoroutine(Continuation completion, PersistentTree context) {
        // Passing true creates the job already active, so it needs no separate start.
        super(true);
        this.completion = completion;
        this.context = context;
    }

    @Override
    public PersistentTree getContext() {
        return context;
    }

    @Override
    public StackFrame getCaller() {
        return completion instanceof StackFrame ? (StackFrame) completion : null;
    }

    @Override
    public boolean isScopedCoroutine() {
        return true;
    }

    /** Completes the job with result; once no child is pending, the caller is resumed. */
    @Override
    public void resumeWith(Object result) {
        Throwable exception = OperationResult.exceptionOf(result);
        // A failure is wrapped as CompletedExceptionally so the job records it as failed; a
        // success value is passed on as it is.
        Object state = makeCompletingOnce$kotlinx_coroutines_core(exception != null ? new CompletedExceptionally(exception, false) : result);
        // COMPLETING_WAITING_CHILDREN means children are still running; the caller is then resumed
        // from afterCompletion once they finish.
        if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            afterResume(state);
        }
    }

    /** Called once the children that the job waited for have finished; resumes the caller. */
    @Override
    protected void afterCompletion(Object state) {
        afterResume(state);
    }

    /** Resumes the caller with the final state (a failure unwrapped to a failed result). */
    protected void afterResume(Object state) {
        Throwable exception = state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
        completion.resumeWith(exception != null ? ViewDragCallback.failure(exception) : SharedHelpers.unwrapFailure(state));
    }
}
