package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.CancellableKt;

/**
 * Abstract base class for job-backed coroutines: a kotlinx.coroutines job (JobSupport) that is
 * also the continuation and the scope of the coroutine it runs, as kotlinx's AbstractCoroutine.
 */
public abstract class AbstractJobCoroutine extends JobSupport implements CancellableJob, Continuation, CoroutineScope {
    public final CoroutineContext context;

    /**
     * Initializes a new instance of the {@link AbstractJobCoroutine} class with the specified context and active state.
     * @param context The context to be associated with the coroutine.
     * @param active The initial active state of the coroutine.
     */
    public AbstractJobCoroutine(CoroutineContext context, boolean active) {
        super(active);
        // The parent job is looked up in the incoming context before this coroutine is added to
        // it, so the lookup finds the caller's job rather than this one.
        initParentJob((Job) context.get(Job.Key));
        // Adding this object makes it the job element of its own context, so children started in
        // this scope attach to it.
        this.context = context.plus(this);
    }

    /**
     * Gets the coroutine context.
     * @return The coroutine context.
     */
    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    /**
     * Gets the coroutine context.
     * @return The coroutine context.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    /**
     * Resumes the coroutine with the given result.
     * @param result The result to resume the coroutine with.
     */
    @Override
    public final void resumeWith(Object result) {
        Throwable exception = OperationResult.exceptionOf(result);
        if (exception != null) {
            // A failed result is wrapped as a Failure with the flag false before it is offered as
            // the completion state.
            result = new CompletedExceptionally(exception, false);
        }
        Object state = makeCompletingOnce$kotlinx_coroutines_core(result);
        // Pending means completion is still waiting on children, so onResumed runs later and not
        // here.
        if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        onResumed(state);
    }

    /**
     * Runs once the coroutine is resumed with a final state (by default the job's completion
     * hook, as kotlinx's afterResume).
     * @param state The completion state.
     */
    protected void onResumed(Object state) {
        afterCompletion(state);
    }

    /**
     * Returns a string describing the current state of the coroutine.
     * @return A string describing the current state of the coroutine.
     */
    public final String describeState() {
        return super.toDebugString();
    }

    /**
     * Returns the cancellation message.
     * It includes the name of the coroutine for a convenience.
     * @return The cancellation message.
     */
    @Override
    public final String cancellationExceptionMessage() {
        return this.getClass().getSimpleName().concat(" was cancelled");
    }

    /**
     * Handles an exception.
     * @param exception The exception to handle.
     */
    @Override
    public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(this.context, exception);
    }

    /**
     * Reads the flag of a failure state with volatile semantics.
     * @param cancelled The completion state.
     */
    @Override
    public final void onCompletionInternal(Object cancelled) {
        if (cancelled instanceof CompletedExceptionally) {
            CompletedExceptionally failure = (CompletedExceptionally) cancelled;
            // The volatile read gives only memory ordering on the failure flag; its value is
            // discarded.
            failure.getHandled();
        }
    }

    // Start the coroutine with the specified mode, receiver, and block to execute.
    public final void startCoroutine(int mode, AbstractJobCoroutine receiver, Function2 block) {
        // Mode ordinals: 0 starts cancellably, 1 does not start at all, 2 starts through the
        // interceptor, 3 runs the block at once on the calling thread.
        switch (Hashing.ordinalOf(mode)) {
            case 0:
                CancellableKt.startCoroutineCancellable(block, receiver, this);
                break;
            case 1:
                break;
            case 2:
                IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, this)).resumeWith(Unit.INSTANCE);
                break;
            case 3:
                Object tvResult;
                try {
                    CoroutineContext tvThisCtx = this.context;
                    // The context stays entered only while the block runs and is restored in the
                    // finally even if the block throws.
                    Object tvStateToRestore = ThreadContextKt.updateThreadContext(tvThisCtx, null);
                    try {
                        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                        tvResult = block.invoke(receiver, this);
                    }
                    finally {
                        ThreadContextKt.restoreThreadContext(tvThisCtx, tvStateToRestore);
                    }
                }
                catch (Throwable e) {
                    // A throwing block completes this coroutine with a failure instead of
                    // propagating to the caller of startCoroutine.
                    this.resumeWith(ResultKt.createFailure(e));
                    break;
                }
                Object tvRc = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A suspended block resumes this coroutine itself later; only a direct result
                // completes it here.
                if (tvResult != tvRc) {
                    this.resumeWith(tvResult);
                }
                break;
            default:
                ThrowHelper.failEmpty();
        }
    }
}
