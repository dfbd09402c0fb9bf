/*
 * A one-argument suspend lambda that runs an ExtractBlock with the exporter's inputs on the
 * exporter's scheduler through runSuspend, then returns whatever that yields. Apart from label it
 * keeps no state: a resume after suspension only checks the result for failure and returns it as
 * the coroutine's value.
 */
package unnamed

import android.net.Uri

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class UriLoadCoroutine(
    @JvmField val exporter: DocumentExporter,
    @JvmField val complete: Titled,
    @JvmField val page: PdfExportOptions,
    @JvmField val textBlocks: ExportTarget,
    @JvmField val uri: Uri?,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(1, completion), Mapper {
    // True once the extract block has been handed to the scheduler.
    @JvmField
    var label: Boolean = false

    override fun invoke(p1: Any?): Any? {
        val completion = p1 as Continuation<Any?>?
        val textBlocks = this.textBlocks
        val uri = this.uri
        // A fresh instance per call keeps label false for each run; this instance's own completion
        // is never reused.
        return UriLoadCoroutine(exporter, complete, page, textBlocks, uri, completion).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val started = this.label
        if (started) {
            if (started) {
                CoroutineErrors.throwOnFailure(result)
                // The resumed value is the ExtractBlock's result and becomes this lambda's return
                // value unchanged.
                return result
            }
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        CoroutineErrors.throwOnFailure(result)
        val exporter = this.exporter
        val dispatcher = exporter.scheduler
        val uri = this.uri
        val complete = this.complete
        val page = this.page
        val textBlocks = this.textBlocks
        val block = ExtractBlock(exporter, complete, page, textBlocks, uri, null)
        this.label = true
        val value = runSuspend(dispatcher, block, this)
        if (value === suspended) {
            return suspended
        }
        return value
    }
}
