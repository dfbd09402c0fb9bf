/*
 * Cancellation callback for a PendingContinuation. When invoked with a Throwable, it cancels the
 * owner with the cause taken from cancellationCause(parentJob()), not with the Throwable it was
 * given. A reusable continuation first tries to hand that cause to its delegate's state through a
 * compare-and-swap loop. A non-reusable one is detached after cancelling.
 */
package unnamed;

import sun.misc.Unsafe;

public final class CompletionHandler extends CancelHandler {
    public PendingContinuation owner;

    @Override
    public final Object invoke(Object obj) {
        onFailure((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(Throwable exception) {
        PendingContinuation continuation = this.owner;
        Throwable cause = continuation.cancellationCause(parentJob());
        if (continuation.isReusable()) {
            ReusableContinuation reusable = (ReusableContinuation) continuation.delegate;
            // CAS loop on the delegate's state. If the state is the claimed marker, it is replaced
            // with the cause and the method returns without cancelling. If it already holds a
            // Throwable, the method returns. Otherwise the state is cleared to null and the
            // continuation is cancelled below.
            while (true) {
                Unsafe unsafe = UnsafeHolder.UNSAFE;
                long offset = ReusableContinuation.STATE_OFFSET;
                Object obj = unsafe.getObjectVolatile(reusable, offset);
                MarkerSymbol claimed = RuntimeHelpers.REUSABLE_CLAIMED;
                if (Equality.areEqual(obj, claimed)) {
                    if (unsafe.compareAndSwapObject(reusable, offset, claimed, cause)) {
                        return;
                    }
                } else {
                    if (obj instanceof Throwable) {
                        return;
                    }
                    if (unsafe.compareAndSwapObject(reusable, offset, obj, null)) {
                        break;
                    }
                }
            }
        }
        continuation.cancel(cause);
        if (continuation.isReusable()) {
            return;
        }
        // Only a non-reusable continuation reaches detachChild.
        continuation.detachChild();
    }
}
