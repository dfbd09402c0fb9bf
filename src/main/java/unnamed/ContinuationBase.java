/*
 * An abstract base that holds the context and the cached intercepted continuation as public
 * fields. Subclasses supply resumeWith and the StackFrame methods.
 */
package unnamed;

/**
 * The base of the continuations the project's coroutine machinery builds for a coroutine body:
 * context is the context it runs in, intercepted the continuation that resumes it through the
 * context's dispatcher (a DispatchedContinuation), made on first use and kept
 * (ThrowableUtil.resolveLazyChain); null until then.
 */
public abstract class ContinuationBase implements Continuation, StackFrame {
    public PersistentTree context;
    public Continuation intercepted;

    @Override
    public PersistentTree getContext() {
        return context;
    }
}
