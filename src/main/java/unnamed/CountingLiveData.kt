package unnamed

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

class CountingLiveData : LiveData<Boolean>(false) {

    val depth = DepthCounter()

    // Stays true while at least one block is running
    suspend fun withCounter(block: Mapper): Any? {
        depth.count++
        value = true
        try {
            return suspendCoroutineUninterceptedOrReturn { continuation -> block.apply(continuation) }
        } finally {
            // The guard keeps the count from going negative, so the flag cannot be stuck false
            // while a block is still running.
            if (depth.count > 0) {
                depth.count--
            }
            // Recomputed after each exit, so nested blocks keep the value true until the outermost
            // one ends.
            value = depth.count > 0
        }
    }

    /** Runs the plain (non-suspending) block in context while it is counted. */
    suspend fun <T> execute(context: CoroutineContext, block: () -> T): T {
        depth.count++
        value = true
        try {
            return withContext(context) { block() }
        } finally {
            if (depth.count > 0) {
                depth.count--
            }
            value = depth.count > 0
        }
    }

    suspend fun runAction(context: CoroutineContext, block: (Any?, Any?) -> Any?): Any? {
        return withCounter(ActionContinuation(context, block, null))
    }

    /**
     * [runAction] for hand-written coroutine steps that pass their own continuation: returns the
     * block's result, or COROUTINE_SUSPENDED when completion will be resumed with it later.
     */
    fun dispatch(context: CoroutineContext, block: (Any?, Any?) -> Any?, completion: Continuation<Any?>): Any? {
        val action: suspend () -> Any? = { runAction(context, block) }
        return action.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * [withCounter] for hand-written coroutine steps that pass their own continuation: returns the
     * block's result, or COROUTINE_SUSPENDED when completion will be resumed with it later.
     */
    fun execute(block: Mapper, completion: Continuation<Any?>): Any? {
        val action: suspend () -> Any? = { withCounter(block) }
        return action.startCoroutineUninterceptedOrReturn(completion)
    }
}
