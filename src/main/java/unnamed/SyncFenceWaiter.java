/*
 * Adapts an Android SyncFence to the FenceWaiter interface; fence must be set before either call.
 */
package unnamed;

import android.hardware.SyncFence;

public final class SyncFenceWaiter implements FenceWaiter
{
    public SyncFence fence;

    @Override
    public final boolean await()
    {
        SyncFence fence = this.fence;
        // Blocks with no timeout until the fence signals, returning its result.
        return fence.awaitForever();
    }

    @Override
    public final void close()
    {
        SyncFence fence = this.fence;
        fence.close();
    }
}
