package unnamed;

public final class ParentLink extends CompletionNode implements Node {

    public BaseNode parentHandle;

    /**
     * Runs on completion, success or failure alike; the throwable is not used.
     */
    @Override
    public void onComplete(Throwable th) {
        this.parentHandle.parentCancelled(getJob());
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return getJob().handleChildCancelled(cause);
    }

    @Override
    public Object invoke(Object p) {
        onComplete((Throwable) p);
        return Unit.INSTANCE;
    }
}
