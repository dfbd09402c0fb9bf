/*
 * Wraps a continuation so that resuming it can go through a dispatcher. resumeWith either hands
 * this task to the dispatcher with the result stored in value, queues it on the event loop from
 * CurrentRegistry, or resumes the wrapped continuation inline and then runs tasks queued
 * meanwhile. The dispatcher, continuation and countOrElement fields must be set before any resume,
 * since resumeWith and getContext dereference them directly.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public final class DispatchedContinuation extends ResumableTask implements StackFrame, Continuation {
    public DispatchedContinuation(int resumeMode) {
        super(resumeMode);
    }

    @Override
    public final Continuation getDelegate() {
        return this;
    }

    @Override
    public final StackFrame getCaller() {
        ContinuationBase caller = continuation;
        if (caller != null) {
            return caller;
        }
        return null;
    }

    @Override
    public final PersistentTree getContext() {
        PersistentTree context = continuation.context;
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        ContinuationBase continuation = this.continuation;
        PersistentTree context = continuation.context;
        Throwable error = OperationResult.exceptionOrNull(result);
        // A failed result is boxed as a Failure so the stored state keeps the error; a successful
        // result is stored as is.
        Object state = error == null ? result : new Failure(error, false);
        if (dispatcher.isDispatchNeeded()) {
            // Value and mode are stored before dispatch, because the dispatcher may run this task
            // as soon as dispatch is called.
            this.value = state;
            this.resumeMode = 0;
            dispatcher.dispatch(context, this);
        } else {
            EventLoop eventLoop = CurrentRegistry.getCurrent();
            // an event loop is already running on this thread: queue the task instead of nesting
            if (eventLoop.useCount >= 4294967296L) {
                value = state;
                resumeMode = 0;
                ArrayDeque queue = eventLoop.unconfinedQueue;
                if (queue == null) {
                    queue = new ArrayDeque();
                    eventLoop.unconfinedQueue = queue;
                }

                queue.addLast(this);
            } else {
                // Paired with decrementUseCount in the outer finally, so the count is restored
                // even when the resume or the drain throws.
                eventLoop.incrementUseCount(true);
                try {
                    try {
                        PersistentTree resumeContext = continuation.context;
                        // The state from getOrCreateState is handed back to restoreThreadContext
                        // in the inner finally, even if resumeWith throws.
                        Object oldValue = Equality.getOrCreateState(resumeContext, countOrElement);
                        try {
                            // The inline path passes the original result, not the boxed state.
                            continuation.resumeWith(result);
                        } finally {
                            Equality.restoreThreadContext(resumeContext, oldValue);
                        }

                        // drain the tasks queued while resuming
                        while (eventLoop.processNextUnconfined()) {
                        }
                    } catch (Throwable exception) {
                        // Any throwable from the resume or the drain goes to handleFatalException
                        // instead of escaping to the caller.
                        handleFatalException(exception, null);
                    }
                } finally {
                    eventLoop.decrementUseCount();
                }
            }
        }
    }

    @Override
    public final Object getStateVolatile() {
        // Returns the stored state and resets value to UNDEFINED, so each stored state is handed
        // out at most once.
        Object state = value;
        value = DispatchSupport.UNDEFINED;
        return state;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + StringExtensions.toDebugString(continuation) + "]";
    }

    private volatile Object _reusableCancellableContinuation;
    public IoDispatcher dispatcher;
    public ContinuationBase continuation;
    public Object value;
    public Object countOrElement;

    static {
        try {
            // Resolves the field offset once at class load; a lookup failure is rethrown unchecked
            // and so fails class initialisation.
            reusableOffset = UnsafeHolder.UNSAFE.objectFieldOffset(DispatchedContinuation.class.getDeclaredField("_reusableCancellableContinuation"));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public static final long reusableOffset;

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
