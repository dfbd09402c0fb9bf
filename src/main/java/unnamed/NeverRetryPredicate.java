package unnamed;

public final class NeverRetryPredicate extends ParentChainNode {
    /**
     * A failing child never cancels this job nor its other children (a supervisor job).
     */
    @Override
    public final boolean childCancelled(Throwable throwable) {
        return false;
    }
}
