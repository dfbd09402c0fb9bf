/*
 * Runs an export for a DocumentExporter from the given title, PDF options, export target and Uri,
 * then passes the outcome to the exporter's output. The first invokeSuspend pass wraps the same
 * inputs in a UriLoadCoroutine and hands it to the exporter's executor. If execute suspends, the
 * resume pass takes the output from the saved target. invoke and create produce a new instance
 * each time, so each run starts with label false.
 */
package unnamed

import android.net.Uri

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class ExtractCoroutine(
    @JvmField val exporter: DocumentExporter,
    @JvmField val complete: Titled,
    @JvmField val page: PdfExportOptions,
    @JvmField val textBlocks: ExportTarget,
    @JvmField val uri: Uri?,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2 {
    // State to publish the result to, kept across the suspension.
    @JvmField
    var target: ExportQueue? = null

    /**
     * Set just before execute so that a resume takes the branch that skips rebuilding the block.
     */
    @JvmField
    var label: Boolean = false

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val textBlocks = this.textBlocks
        val uri = this.uri
        return ExtractCoroutine(exporter, complete, page, textBlocks, uri, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>?, p1) as ExtractCoroutine).invokeSuspend(Unit)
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
            val exporter = this.exporter
            val state = exporter.output
            val executor = exporter.executor
            val uri = this.uri
            val complete = this.complete
            val page = this.page
            val textBlocks = this.textBlocks
            // UriLoadCoroutine.invoke copies these fields into a fresh instance with its own
            // completion, so this instance serves only as a template.
            val block = UriLoadCoroutine(exporter, complete, page, textBlocks, uri, null)
            // The target is captured before suspending so the resume path publishes to the same
            // state object, even if exporter.output is replaced meanwhile.
            this.target = state
            this.label = true
            val loaded = executor.execute(block, this)
            if (loaded === suspended) {
                return suspended
            }
            value = loaded
            liveData = state
        }
        // Both paths reach this point with value holding the executor's result and liveData
        // holding the same output object.
        liveData!!.g(value)
        return Unit
    }
}
