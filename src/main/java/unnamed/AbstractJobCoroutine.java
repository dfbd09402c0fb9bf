package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Abstract base class for job-backed coroutines.
 */
public abstract class AbstractJobCoroutine extends BaseNode implements Continuation, CoroutineScope {
    public final PersistentTree context;

    /**
     * Initializes a new instance of the {@link AbstractJobCoroutine} class with the specified context and active state.
     * @param context The context to be associated with the coroutine.
     * @param active The initial active state of the coroutine.
     */
    public AbstractJobCoroutine(PersistentTree context, boolean active) {
        super(active);
        // The parent job is looked up in the incoming context before this coroutine is added to
        // it, so the lookup finds the caller's job rather than this one.
        attachParent((CancellableJob) context.get(InkEnum.jobKey));
        // Adding this object makes it the job element of its own context, so children started in
        // this scope attach to it.
        this.context = context.plus(this);
    }

    /**
     * Gets the coroutine context.
     * @return The coroutine context.
     */
    @Override
    public final PersistentTree getContext() {
        return this.context;
    }

    /**
     * Gets the coroutine context.
     * @return The coroutine context.
     */
    @Override
    public final PersistentTree getParentContext() {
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
            result = new Failure(exception, false);
        }
        Object state = tryComplete(result);
        // Pending means completion is still waiting on children, so onResumed runs later and not
        // here.
        if (state == AnnotationGrouper.pending) {
            return;
        }
        onResumed(state);
    }

    /**
     * Returns a string describing the current state of the coroutine.
     * @return A string describing the current state of the coroutine.
     */
    @Override
    public final String describeState() {
        return super.describeState();
    }

    /**
     * Returns the cancellation message.
     * It includes the name of the coroutine for a convenience.
     * @return The cancellation message.
     */
    @Override
    public final String cancellationMessage() {
        return this.getClass().getSimpleName().concat(" was cancelled");
    }

    /**
     * Handles an exception.
     * @param exception The exception to handle.
     */
    @Override
    public final void cancelWith(CompletionError exception) {
        CommonUtils2.handleCoroutineException(this.context, exception);
    }

    /**
     * Reads the flag of a failure state with volatile semantics.
     * @param cancelled The completion state.
     */
    @Override
    public final void releaseCancelled(Object cancelled) {
        if (cancelled instanceof Failure) {
            Failure failure = (Failure) cancelled;
            // The volatile read gives only memory ordering on the failure flag; its value is
            // discarded.
            UnsafeAccess.unsafe.getIntVolatile(failure, Failure.flagOffset);
        }
    }

    // Start the coroutine with the specified mode, receiver, and block to execute.
    public final void startCoroutine(int mode, AbstractJobCoroutine receiver, Function2 block) {
        // Mode ordinals: 0 starts cancellably, 1 does not start at all, 2 starts through the
        // interceptor, 3 runs the block at once on the calling thread.
        switch (Hashing.ordinalOf(mode)) {
            case 0:
                ThrowableUtil.startCancellable(block, receiver, this);
                break;
            case 1:
                break;
            case 2:
                ThrowableUtil.intercepted(ThrowableUtil.createUnintercepted(receiver, this, block)).resumeWith(Unit.INSTANCE);
                break;
            case 3:
                Object tvResult;
                try {
                    PersistentTree tvThisCtx = this.context;
                    // The context stays entered only while the block runs and is restored in the
                    // finally even if the block throws.
                    Object tvStateToRestore = Equality.enterContext(tvThisCtx, null);
                    try {
                        TypeChecks.checkArity(2, block);
                        tvResult = block.invoke(receiver, this);
                    }
                    finally {
                        Equality.restoreContext(tvThisCtx, tvStateToRestore);
                    }
                }
                catch (Throwable e) {
                    // A throwing block completes this coroutine with a failure instead of
                    // propagating to the caller of startCoroutine.
                    this.resumeWith(ViewDragCallback.failure(e));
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
