package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Job contract: activity check, completion callbacks, cancellation and start.
 */
public interface CancellableJob extends PersistentEntry {

    boolean isActive();

    Node invokeOnCompletion(BaseNode node);

    SubscriptionHandle subscribe(boolean onCancel, boolean invokeImmediately, ParentLinked parent);

    CancellationException getCancellationException();

    void cancelWith(CancellationException cause);

    boolean start();
}
