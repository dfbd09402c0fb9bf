/*
 * Keeps, per thread, the thread-context state that must be undone when the scoped block finishes.
 * setThreadContext records it. afterResume restores and forgets it before the caller resumes.
 * clearThreadContext tells the caller whether it still has to restore the context itself.
 */
package unnamed;

/**
 * The scope coroutine of a block that keeps the caller's dispatcher but changes other context
 * elements, as kotlinx's UndispatchedCoroutine: the block runs at once in the caller's thread, and
 * the thread context it replaced (recorded by setThreadContext) is restored before the caller is
 * resumed.
 */
public final class ThreadLocalCoroutine extends ScopeCoroutine {
    /** The context and the thread state to restore ({context, oldValue}), unset when none. */
    public ThreadLocal<Object[]> threadLocal = new ThreadLocal<>();
    /** Whether a thread state was ever recorded. */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalCoroutine(Continuation completion, PersistentTree context) {
        super(completion, context);
    }

    /** Records that the thread state oldValue of context is to be restored on resuming the caller. */
    public void setThreadContext(PersistentTree context, Object oldValue) {
        threadLocalIsSet = true;
        threadLocal.set(new Object[]{context, oldValue});
    }

    /**
     * Drops the recorded thread state; true when the caller must restore the thread context
     * itself (false once a recorded state was already taken by the resume).
     */
    public boolean clearThreadContext() {
        // Both conditions hold only when a state was recorded and afterResume, on this same
        // thread, already restored and removed it; the caller then must not restore twice. A
        // ThreadLocal sees only values set on the calling thread.
        boolean safeToClear = threadLocalIsSet && threadLocal.get() == null;
        threadLocal.remove();
        return !safeToClear;
    }

    @Override
    protected void afterResume(Object state) {
        Object[] saved = threadLocal.get();
        if (saved != null) {
            // Restoring before super.afterResume means the caller continues with its own thread
            // context.
            Equality.restoreThreadContext((PersistentTree) saved[0], saved[1]);
            threadLocal.remove();
        }
        super.afterResume(state);
    }
}
