package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ActionContinuation(
    val context: CoroutineContext,
    val block: ContinuationInterface,
    completion: Continuation<Any?>?
): SuspendLambdaBase<Any?>(1, completion), Mapper {

    var resumed = false

    /**
     * A fresh instance is made per call, so the resumed flag never carries over between uses.
     */
    override fun apply(p1: Any?): Any? {
        return ActionContinuation(context, block, p1 as Continuation<Any?>?).invokeSuspend(Unit)
    }

    /**
     * The block runs only on the first call. Any later resume just passes its result through
     * unchanged.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (resumed) return result
        resumed = true
        return runSuspend(context, block, this)
    }
}
