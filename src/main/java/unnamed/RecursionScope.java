/*
 * The outermost continuation of JSON reading. block is the step to run and continuation is the
 * frame waiting for it. resumeWith stores the final result and clears continuation, which shows
 * that no frame is waiting any more.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Runs the reading of deeply nested JSON objects on the heap instead of the call stack: each
 * nested value is read by a new ReadObjectBlock step, and continuation is the frame waiting for
 * it. The scope is itself the last continuation: resuming it ends the recursion with result
 * (continuation becomes null).
 */
public final class RecursionScope implements Continuation<Object> {
    public ReadObjectBlock block;
    public Continuation<Object> continuation;
    public Object result;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        this.continuation = null;
        this.result = result;
    }
}
