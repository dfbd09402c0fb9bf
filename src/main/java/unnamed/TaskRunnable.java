/*
 * Bundles one deferred action per instance: the kind is fixed at construction, and the untyped
 * fields are filled in before the runnable is handed to a thread. run switches on the kind, casts
 * the fields to that case's types and performs the action. A wrong type in a field surfaces as a
 * ClassCastException only when run executes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of eight actions chosen by kind. Before run, target, argument and (for kinds 6 and 7)
 * third must hold the types that the matching case casts them to.
 * Kind 6 ends a view transition and signals completion; kind 7 loads the emoji font on the given
 * executor.
 */
public final class TaskRunnable implements Runnable {
    public final byte kind;
    public Object target;
    public Object argument;
    public Object third;
    /** Kind 5: the callback that receives result on the thread this runs on. */
    public TaskCallback callback;
    /**
     * Kind 5 only: value passed to callback.
     */
    public Object result;

    public TaskRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TaskGuard guard = (TaskGuard) this.target;
                Runnable task = (Runnable) this.argument;
                guard.getClass();
                // The guard is released in finally, so it is freed even when the task throws.
                try {
                    task.run();
                    return;
                } finally {
                    guard.release();
                }
            }
            case 1: {
                InkSurfaceRenderer queue = (InkSurfaceRenderer) this.target;
                QueueEntry entry = (QueueEntry) this.argument;
                // The entry draws only if it has not been released and its counter still allows
                // it, using up one draw each time.
                queue.start();
                if (!((AtomicBoolean) entry.released).get()) {
                    QueueCounter counter = (QueueCounter) entry.state;
                    if (counter.count > 0) {
                        counter.count--;
                        entry.draw();
                    }
                }
                return;
            }
            case 2: {
                DateErrorState state = (DateErrorState) this.target;
                String session = (String) this.argument;
                TextInputLayout layout = state.layout;
                DateFormat format = state.dateFormat;
                Context ctx = layout.getContext();
                String generic = ctx.getString(2131952032);
                String template = ctx.getString(2131952034);
                // Non-breaking spaces keep the session text and the formatted date from being
                // split across lines in the three-line error.
                String safeSession = session.replace(' ', '\u00a0');
                String detail = String.format(template, safeSession);
                String dateTemplate = ctx.getString(2131952033);
                long todayMillis = CalendarUtils.today().getTimeInMillis();
                String dateStr = format.format(new Date(todayMillis)).replace(' ', '\u00a0');
                String dateDetail = String.format(dateTemplate, dateStr);
                layout.setError(generic + "\n" + detail + "\n" + dateDetail);
                ErrorCallback cb = state.callback;
                state.editText.getError();
                cb.getClass();

                Subscription sub = state.subscription;
                // The subscription is cancelled after the error is shown.
                sub.cancel();
                return;
            }
            case 3: {
                ArrayList list = (ArrayList) this.target;
                ViewRef ref = (ViewRef) this.argument;
                // The index is applied only on the first run for a given ref, because the ref is
                // removed from the list.
                if (list.contains(ref)) {
                    list.remove(ref);
                    View view = ref.holder.rootView;
                    view.getClass();
                    int idx = ref.index;
                    HashUtil.applyIndex(view, idx);
                }
                return;
            }
            case 4: {
                MapHolder holder = (MapHolder) this.target;
                Map map = (Map) this.argument;
                holder.dispatcher.dispatch(map);
                return;
            }
            case 6: {
                TransitionHolder holder = (TransitionHolder) this.target;
                View view = (View) this.argument;
                FinishCallback callback = (Finishable) this.third;
                holder.container.endViewTransition(view);
                callback.finish();
                return;
            }
            case 7: {
                HolderRef holder = (HolderRef) this.target;
                Equality equality = (Equality) this.argument;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;

                try {
                    FontRequestResult result = StringExtensions.findFontProvider((Context) holder.value);
                    // A null result is thrown here and caught below, so it takes the same failure
                    // path as any other error.
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    EmojiFontState state = (EmojiFontState) result.host;
                    // The executor is stored under the state's lock before loading starts; the
                    // fence publishes the config's fields before load sees it.
                    synchronized (state.lock) {
                        state.executor = executor;
                    }

                    FontLoader loader = result.host;
                    LoadConfig config = new LoadConfig();
                    config.callback = equality;
                    config.executor = executor;
                    VarHandle.storeStoreFence();
                    loader.load(config);
                } catch (Throwable e) {
                    // On any failure the callback is told and the executor is shut down, so no
                    // threads are left running.
                    equality.handleFailure(e);
                    executor.shutdown();
                }
                return;
            }
            case 5:
                this.callback.accept(this.result);
                return;
            // Any kind other than 0 to 7 is handled as a typeface result.
            default: {
                TypefaceConsumer consumer = (TypefaceConsumer) this.target;
                Typeface tf = (Typeface) this.argument;
                consumer.onRetrievalSuccess(tf);
            }
        }
    }
}
