package unnamed;

public final class NeverRetryPredicate extends ParentChainNode {
    /**
     * Never marks a failure as non-retryable, so every throwable stays eligible for retry.
     */
    @Override
    public final boolean shouldNotRetry(Throwable throwable) {
        return false;
    }
}
