/*
 * Wraps an android SyncFence in a waiter; signal blocks on it and close releases it.
 */
package unnamed;

import android.hardware.SyncFence;

import java.lang.invoke.VarHandle;

public final class SyncFenceWrapper implements AutoCloseable {
    public FenceWaiter fence;

    public SyncFenceWrapper(SyncFence nativeFence) {
        SyncFenceWaiter syncFenceWaiter = new SyncFenceWaiter();
        syncFenceWaiter.fence = nativeFence;
        // Store-store fence makes the waiter's fence field visible before the waiter is published
        // through this.fence.
        VarHandle.storeStoreFence();
        this.fence = syncFenceWaiter;
    }

    public final void signal() {
        this.fence.await();
    }

    @Override
    public final void close() {
        this.fence.close();
    }
}
