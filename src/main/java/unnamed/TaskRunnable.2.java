package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Mode non-zero loads the emoji font on the given executor; mode 0 ends a view transition and
 * signals completion.
 */
public final class TaskRunnable implements Runnable {
    public final byte mode;
    public Object first;
    public Object second;
    public Object third;

    public TaskRunnable(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.mode != (byte)0) {
            HolderRef holder = (HolderRef)this.first;
            Equality equality = (Equality)this.second;
            ThreadPoolExecutor executor = (ThreadPoolExecutor)this.third;

            try {
                FontRequestResult result = StringExtensions.findFontProvider((Context)holder.value);
                if (result == null) {
                    // A missing provider is thrown so the catch below reports it and shuts the
                    // executor down.
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }

                EmojiFontState state = (EmojiFontState)result.loader;
                // The executor is set under the state's lock so the loader sees it before loading
                // starts.
                synchronized (state.lock) {
                    state.executor = executor;
                }

                FontLoader loader = result.loader;
                LoadConfig config = new LoadConfig();
                config.callback = equality;
                config.executor = executor;
                VarHandle.storeStoreFence();
                loader.load(config);
            } catch (Throwable e) {
                // Any failure is reported to the callback and the executor shut down, so no worker
                // thread is left waiting.
                equality.onError(e);
                executor.shutdown();
            }
        } else {
            TransitionHolder holder = (TransitionHolder) this.first;
            View view = (View)this.second;
            FinishCallback callback = (Finishable)this.third;
            // The transition is ended on the container before finish is signalled.
            holder.container.endViewTransition(view);
            callback.finish();
        }
    }
}
