package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;

import androidx.activity.ComponentActivity;

/* Executor that runs a submitted action on the next draw of the host's decor view.
   It stops listening for draws once the host reports ready after an action ran,
   or once the retry deadline has passed without a pending action. */
public final class FrameCallbackExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public ComponentActivity host;
    public long retryDeadline;
    public Runnable pendingAction;
    public boolean invalidated;

    @Override
    public final void execute(Runnable action) {
        // Only the latest action is kept, so a second execute before the next draw replaces the
        // first.
        pendingAction = action;

        View decorView = host.getWindow().getDecorView();

        // Once invalidated, only a redraw is requested. invalidate must run on the main thread,
        // and other threads use postInvalidate.
        if (this.invalidated) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            TaggedRunnable runnable = new TaggedRunnable((byte) 4);
            runnable.payload = this;

            // Orders the payload write before the runnable is handed to the view.
            VarHandle.storeStoreFence();
            decorView.postOnAnimation(runnable);
        }
    }

    @Override
    public final void onDraw() {
        if (pendingAction != null) {
            Runnable action = pendingAction;
            action.run();
            // Cleared only after run returns, so an action that throws stays pending for the next
            // draw.
            pendingAction = null;

            // Once the host is ready, detach the draw listener.
            // The reporter reads its flag under its own lock.
            boolean ready = host.getFullyDrawnReporter().isFullyDrawnReported();

            if (ready) {
                invalidated = false;
                // Removal is posted because the draw listener cannot be removed while draws are
                // being dispatched.
                host.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > retryDeadline) {
            invalidated = false;
            host.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        host.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
