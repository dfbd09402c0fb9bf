/*
 * Runs two dependent steps for an ExportViewModel in one coroutine. First, a DocumentTreeTask
 * built from the request is dispatched through pageLoader. Then, only if that step produced a
 * result, an ExportViewModelTask runs through runSuspend. Both steps use the view model's
 * dispatchContext, and each non-null ExportResult is passed to applyState. label records which
 * suspension a resume belongs to.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class SyncCoroutine(
    @JvmField val viewModel: ExportViewModel,
    @JvmField val request: Dispatchable,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2 {
    // 0: not started, 1: waiting for the request, 2: waiting for the export.
    @JvmField
    var label: Byte = 0

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return SyncCoroutine(viewModel, request, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>?, p1) as SyncCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val viewModel = this.viewModel
        val scope = viewModel.dispatchContext
        val suspended = COROUTINE_SUSPENDED
        val step = this.label.toInt()
        val unit = Unit
        // The labelled run lets a resume at step 2 jump past all of the first step's handling
        // straight to the second result.
        run exported@{
            if (step != 0) {
                if (step != 1) {
                    if (step == 2) {
                        CoroutineErrors.throwOnFailure(value)
                        return@exported
                    }
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineErrors.throwOnFailure(value)
            } else {
                CoroutineErrors.throwOnFailure(value)
                val dispatcher = viewModel.pageLoader
                val block = DocumentTreeTask(this.request, viewModel, null, 9)
                this.label = 1
                value = dispatcher.dispatch(scope, block, this)
                if (value === suspended) {
                    return suspended
                }
            }
            val first = value as ExportResult?
            if (first == null) {
                return unit
            }
            viewModel.applyState(first)
            val block = ExportViewModelTask(viewModel, null, 2)
            // Set before the call so that a resume lands in the step 2 branch and skips the first
            // step's handling.
            this.label = 2
            value = runSuspend(scope, block, this)
            if (value === suspended) {
                return suspended
            }
        }
        val second = value as ExportResult?
        if (second != null) {
            viewModel.applyState(second)
        }
        return unit
    }
}
