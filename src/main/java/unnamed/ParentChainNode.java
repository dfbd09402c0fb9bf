package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupport;

/**
 * A plain job with no parent (kotlinx.coroutines' JobImpl): it completes once cancelled, and
 * handles a child's exception when some job up its parent chain does.
 */
public class ParentChainNode extends JobSupport implements CancellableJob {
    public final boolean isRoot;

    public ParentChainNode() {
        super(true);
        initParentJob(null);
        boolean result = true;
        JobNode link;
        JobSupport previous;
        JobNode parentLinked;
        // The parent handle is a volatile field, so the latest link set by other threads is seen.
        ChildHandle state = getParentHandle$kotlinx_coroutines_core();
        if (state instanceof JobNode) {
            link = (JobNode) state;
        } else {
            link = null;
        }
        // With no parent link, this node is not a root.
        if (link != null) {
            previous = link.getJob();
            // Walk up the parent chain until a node reports itself terminal or the chain ends.
            while (true) {
                if (previous.getHandlesException$kotlinx_coroutines_core()) {
                    break;
                } else {
                    ChildHandle parentState = previous.getParentHandle$kotlinx_coroutines_core();
                    if (parentState instanceof JobNode) {
                        parentLinked = (JobNode) parentState;
                    } else {
                        parentLinked = null;
                    }
                    if (parentLinked != null) {
                        previous = parentLinked.getJob();
                    } else {
                        result = false;
                        break;
                    }
                }
            }
        } else {
            result = false;
        }
        // isRoot is true only when the chain of parent links reaches a node that reports itself
        // terminal. A break in the links gives false.
        this.isRoot = result;
    }

    /** Cancelling this job completes it at once (it runs no body of its own). */
    @Override
    public final boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return true;
    }

    /** Whether this job handles its children's exceptions. */
    @Override
    public final boolean getHandlesException$kotlinx_coroutines_core() {
        return this.isRoot;
    }
}
