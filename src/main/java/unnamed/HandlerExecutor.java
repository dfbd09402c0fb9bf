/*
 * Adapts an Android Handler, assigned after construction, to Executor, so each task runs on that
 * handler's looper thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final byte mode;
    public Handler handler;

    public HandlerExecutor(byte mode) {
        this.mode = mode;
    }

    // Mode 0 posts without checking; any other mode rejects runnables the handler no longer accepts.
    @Override
    public final void execute(Runnable r) {
        // handler must be set before the first execute, in every mode.
        switch (this.mode) {
            case 0:
                this.handler.post(r);
                break;
            default:
                Handler handler = this.handler;
                r.getClass();
                if (!handler.post(r)) {
                    // post returns false once the handler's looper is quitting, and this turns it
                    // into the rejection that Executor callers expect.
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
        }
    }
}
