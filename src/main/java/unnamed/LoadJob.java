/*
 * Coroutine job that passes any uncaught failure to the context's exception handler and returns
 * true to report it as handled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class LoadJob extends AbstractJobCoroutine {
    @Override
    public final boolean handleJobException(Throwable th) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, th);
        return true;
    }

    public LoadJob(CoroutineContext persistentTree, boolean z) {
        super(persistentTree, z);
    }
}
