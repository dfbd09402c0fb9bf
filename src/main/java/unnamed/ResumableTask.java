/*
 * Runs as a scheduled task that resumes a coroutine continuation with a state held by the task.
 * run installs the continuation's thread context elements, reads the state with volatile semantics
 * and picks failure, success or cancellation. It then resumes the continuation and restores the
 * thread context. Subclasses must supply getDelegate, which run casts to DispatchedContinuation,
 * and may override how states map to results. Anything thrown during this is reported through
 * handleFatalException to the coroutine exception handler, not rethrown.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

public abstract class ResumableTask extends ScheduledTask {
    /**
     * Modes 1 and 2 make run check the context's job and resume with cancellation if that job is
     * no longer active. Other modes resume without checking.
     */
    public int resumeMode;

    public ResumableTask(int i) {
        super(0L, TaskContexts.defaultContext);
        this.resumeMode = i;
    }

    public void onCancellation(Object obj, CancellationException cancellationException) {
        if (obj instanceof CancelledResult) {
            throw null;
        }
    }

    public abstract Continuation getDelegate();

    /**
     * A Failure state yields its cause. Any other state, including null, yields null, which run
     * treats as success.
     */
    public Throwable getExceptionalResult(Object obj) {
        Failure failure;
        if (obj instanceof Failure) {
            failure = (Failure) obj;
        } else {
            failure = null;
        }
        if (failure != null) {
            return failure.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public Object getStateVolatile() {
        // The volatile read at StateOffsets.stateOffset ensures the state written by the
        // completing thread is seen here.
        return UnsafeHolder.UNSAFE.getObjectVolatile(this, StateOffsets.stateOffset);
    }

    /**
     * With two failures, the second is attached as suppressed to the first. With one, that one is
     * reported. With none, nothing happens.
     */
    public final void handleFatalException(Throwable th, Throwable th2) {
        if (th != null || th2 != null) {
            if (th != null && th2 != null) {
                Equality.addSuppressed(th, th2);
            }
            if (th == null) {
                th = th2;
            }
            CommonUtils2.handleCoroutineException(getDelegate().getContext(), new FatalCoroutineException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", Objects.requireNonNull(th)));
        }
    }

    public final void run() {
        CancellableJob cancellableJob;
        Object obj = Unit.INSTANCE;
        TaskContext taskContext = this.taskContext;
        try {
            Continuation delegate = getDelegate();
            delegate.getClass();
            // getDelegate must return a DispatchedContinuation. Any other type throws
            // ClassCastException, which the outer catch reports as fatal.
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            ContinuationBase continuation = dispatchedContinuation.continuation;
            Object countOrElement = dispatchedContinuation.countOrElement;
            PersistentTree persistentTree = continuation.context;
            persistentTree.getClass();
            Object oldValue = Equality.getOrCreateState(persistentTree, countOrElement);
            // When oldValue is the no-elements marker, nothing is installed and undispatched stays
            // null.
            ThreadLocalCoroutine undispatched = oldValue != Equality.noThreadElements ? SharedHelpers.resumeInContext(continuation, persistentTree, oldValue) : null;
            try {
                PersistentTree persistentTree2 = continuation.context;
                persistentTree2.getClass();
                Object stateVolatile = getStateVolatile();
                Throwable exceptionalResult = getExceptionalResult(stateVolatile);
                if (exceptionalResult != null) {
                    cancellableJob = null;
                } else {
                    boolean z = true;
                    if (this.resumeMode != 1 && this.resumeMode != 2) {
                        z = false;
                    }
                    cancellableJob = null;
                    if (z) {
                        // A failure state skips the job lookup, so it is delivered as a failure
                        // even if the job was cancelled.
                        cancellableJob = (CancellableJob) persistentTree2.get(InkEnum.JOB_KEY);
                    }
                }
                if (cancellableJob == null || cancellableJob.isActive()) {
                    if (exceptionalResult != null) {
                        continuation.resumeWith(ViewDragCallback.failure(exceptionalResult));
                    } else {
                        continuation.resumeWith(getSuccessfulResult(stateVolatile));
                    }
                } else {
                    // An inactive job wins over a successful state. The state goes to
                    // onCancellation, and the continuation resumes with the job's cancellation
                    // exception.
                    CancellationException cancellationException = cancellableJob.getCancellationException();
                    onCancellation(stateVolatile, cancellationException);
                    continuation.resumeWith(ViewDragCallback.failure(cancellationException));
                }
            } finally {
                // The context is restored unless an undispatched coroutine exists and its
                // clearThreadContext returns false.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    Equality.restoreThreadContext(persistentTree, oldValue);
                }
            }
        } catch (Throwable th2) {
            try {
                // A failure here becomes the second exception, passed along with the one that
                // ended run.
                taskContext.getClass();
            } catch (Throwable th3) {
                obj = ViewDragCallback.failure(th3);
            }
            handleFatalException(th2, OperationResult.exceptionOrNull(obj));
            return;
        }
        try {
            taskContext.getClass();
        } catch (Throwable th4) {
            obj = ViewDragCallback.failure(th4);
        }
        handleFatalException(null, OperationResult.exceptionOrNull(obj));
    }
}
