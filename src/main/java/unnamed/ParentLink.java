package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;

/**
 * The link from a parent job to one child (kotlinx.coroutines' ChildHandleNode): installed in the
 * parent's completion list, it cancels the child when the parent is cancelled, and carries the
 * child's cancellation up to the parent.
 */
public final class ParentLink extends JobNode implements ChildHandle {

    public ChildJob parentHandle;

    public ParentLink(ChildJob parentHandle) {
        this.parentHandle = parentHandle;
    }

    /** Called already when the parent starts cancelling. */
    @Override
    public boolean getOnCancelling() {
        return true;
    }

    @Override
    public Job getParent() {
        return getJob();
    }

    /**
     * Runs on completion, success or failure alike; the throwable is not used.
     */
    public void onComplete(Throwable th) {
        this.parentHandle.parentCancelled(getJob());
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override
    public void invoke(Throwable p) {
        onComplete(p);
    }
}
