/*
 * Runs one batch update of the given items against the rules Uri for a ScanViewModel as a
 * restartable suspend lambda. The first invokeSuspend pass builds an UpdateBlock, stores the view
 * model's mutableResult in target, sets label and dispatches the block on Dispatchers.IO through
 * the view model's events. If the dispatch returns COROUTINE_SUSPENDED, the resume pass reads
 * target back and passes the loaded value to its g, the same step the non-suspending path takes
 * directly.
 */
package unnamed

import android.net.Uri

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class BatchUpdateCoroutine(
    completion: Continuation<Any?>?,
    @JvmField val viewModel: ScanViewModel,
    @JvmField val rules: Uri,
    @JvmField val items: List<*>,
    @JvmField val roi: Boolean
) : SuspendLambdaBase(2, completion), Function2 {
    // State to publish the result to, kept across the suspension.
    @JvmField
    var target: ExportQueue? = null

    /**
     * False until the block has been dispatched; when it is true, the resume pass reads target
     * instead of dispatching again.
     */
    @JvmField
    var label: Boolean = false

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val rules = this.rules
        val roi = this.roi
        // Each invocation gets a new instance, so label and target start unset; the value argument
        // is ignored.
        return BatchUpdateCoroutine(completion, viewModel, rules, items, roi)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>?, p1) as BatchUpdateCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = COROUTINE_SUSPENDED
        val started = this.label
        val liveData: ExportQueue?
        if (started) {
            if (!started) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            liveData = this.target
            CoroutineErrors.throwOnFailure(value)
        } else {
            CoroutineErrors.throwOnFailure(value)
            val viewModel = this.viewModel
            val state = viewModel.mutableResult
            val dispatcher = viewModel.events
            val roi = this.roi
            val rules = this.rules
            val items = this.items
            val block = UpdateBlock(null, viewModel, rules, items, roi)
            // Stored before dispatch because, once dispatch suspends, only the fields survive for
            // the resume pass.
            this.target = state
            this.label = true
            val loaded = dispatcher.dispatch(Dispatchers.IO, block, this)
            if (loaded === suspended) {
                return suspended
            }
            value = loaded
            liveData = state
        }
        liveData!!.g(value)
        return Unit
    }
}
