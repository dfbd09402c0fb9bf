/*
 * Runs tasks by posting them to handler, and accepts them only while thread is alive.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public Thread thread;
    public Handler handler;

    @Override
    public final void execute(Runnable runnable) {
        Handler handler = this.handler;
        runnable.getClass();
        // A dead thread fails through ThrowHelper.failState. A false return from post, which the
        // platform gives when the handler's looper is quitting, becomes a
        // RejectedExecutionException.
        if (this.thread.isAlive()) {
            if (!handler.post(runnable)) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
            return;
        }
        ThrowHelper.failState("Check failed.");
    }
}
