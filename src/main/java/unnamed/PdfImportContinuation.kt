/*
 * Renders one page with PageRenderCoroutine on Dispatchers.IO through runSuspend and passes what
 * it returns to source's apply. On the first invokeSuspend the block starts with this as its
 * continuation. If the block suspends, COROUTINE_SUSPENDED goes back to the caller, and the
 * block's outcome arrives later as the argument of a resume. That outcome is checked for failure
 * before it reaches the callback.
 */
package unnamed

import de.midenor.notenkladde.ui.pdf.PdfImportFragment
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class PdfImportContinuation(
    val source: Mapper,
    val fragment: PdfImportFragment,
    val pageIndex: Int,
    val forceReload: Boolean,
    val pageCount: Int,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2 {
    /**
     * Keeps source for the resume path, which runs after the first call has already returned.
     */
    lateinit var continuation: Mapper
    var started = false

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return PdfImportContinuation(source, fragment, pageIndex, forceReload, pageCount, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>?, p1) as PdfImportContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val callback: Mapper
        var value = result
        if (started) {
            // A load that failed or was cancelled (the thumbnail's view was recycled) ends here.
            CoroutineErrors.throwOnFailure(value)
            callback = continuation
        } else {
            val block = PageRenderCoroutine(fragment, pageIndex, forceReload, pageCount, null)
            continuation = source
            callback = source
            started = true
            value = runSuspend(Dispatchers.IO, block, this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Hands the result of the import block to the callback
        callback.apply(value)
        return Unit
    }
}
