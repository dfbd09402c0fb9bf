/*
 * Delivers a result into a DispatchState. It stores the result, builds a FileResolver (mode 13)
 * over the result and the sanitizer's callbacks, and publishes it as the resolver. Then, under the
 * sanitizer's write lock, it sets the sanitizer's state to 1 and drains its queue, posting the
 * drained items to the sanitizer's handler. Errors go straight to the sanitizer's reportError.
 */
package unnamed;

import android.os.Handler;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class PendingResultDispatcher extends Equality {

    public DispatchState pending;

    @Override
    public final void deliverResult(SpanSet result) {
        final DispatchState pending = this.pending;
        pending.result = result;
        final Object resolverDefault = FileResolver.DEFAULT;
        final SpanSet currentResult = pending.result;
        final CallbackSet callbacks = pending.sanitizer.callbacks;
        final FileResolver resolver = new FileResolver((byte) 13);
        resolver.result = currentResult;
        resolver.callbacks = callbacks;
        // The fence orders the resolver's field writes before the resolver is published in
        // pending.resolver.
        VarHandle.storeStoreFence();
        pending.resolver = resolver;

        // hand over the items queued so far
        final Sanitizer sanitizer = pending.sanitizer;
        final ArrayList remaining = new ArrayList<>();
        ((ReadWriteLock) sanitizer.lock).writeLock().lock();
        try {
            sanitizer.state = 1;
            remaining.addAll(sanitizer.queue);
            sanitizer.queue.clear();
        } finally {
            ((ReadWriteLock) sanitizer.lock).writeLock().unlock();
        }
        final Handler handler = sanitizer.handler;
        final byte state = sanitizer.state;
        // The drained items run on the handler's thread, not on the thread that called
        // deliverResult.
        handler.post(new PendingDelivery(remaining, state, null));
    }

    @Override
    public final void deliverError(Throwable error) {
        pending.sanitizer.reportError(error);
    }
}
