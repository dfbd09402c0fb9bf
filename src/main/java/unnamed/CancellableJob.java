package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * Job contract: activity check, completion callbacks, cancellation and start. The project's name
 * for kotlinx.coroutines' Job; the members restate Job's own, so any kotlinx job class that
 * declares this interface (AbstractJobCoroutine, ParentChainNode) fulfils it.
 */
public interface CancellableJob extends Job {

    boolean isActive();

    /** Calls node once with the cause (null on success) when the job completes. */
    DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> node);

    /**
     * As invokeOnCompletion; onCancel calls parent already when the job starts cancelling,
     * invokeImmediately calls it at once when the job is already in that state.
     */
    DisposableHandle invokeOnCompletion(boolean onCancel, boolean invokeImmediately, Function1<? super Throwable, Unit> parent);

    CancellationException getCancellationException();

    void cancel(CancellationException cause);

    /** Cancels the job with cause (null: a default cancellation exception). */
    default void cancelWith(CancellationException cause) {
        cancel(cause);
    }

    boolean start();
}
