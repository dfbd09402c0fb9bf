package unnamed;

public class LoadJob extends AbstractJobCoroutine {
    @Override
    public final boolean handleException(Throwable th) {
        CommonUtils2.handleCoroutineException(context, th);
        return true;
    }

    public LoadJob(PersistentTree persistentTree, boolean z) {
        super(persistentTree, z);
    }
}
