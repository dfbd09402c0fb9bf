/*
 * Runs block in blockContext as a one-argument suspend lambda: invoke starts a copy on the given
 * completion, whose first invokeSuspend passes the block to runSuspend with itself as
 * continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class ActionContinuation(
    val blockContext: CoroutineContext,
    // Kotlin's function type: the blocks are the project's Function2 or its suspend lambdas.
    val block: (Any?, Any?) -> Any?,
    completion: Continuation<Any?>?
): SuspendLambdaBase(1, completion), Mapper {

    var resumed = false

    override fun invoke(p1: Any?): Any? {
        return ActionContinuation(blockContext, block, p1 as Continuation<Any?>?).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A resume after that start brings the block's result, which is returned unchanged.
        if (resumed) return result
        resumed = true
        return runSuspend(blockContext, block, this)
    }
}
