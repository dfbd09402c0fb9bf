package unnamed

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Paints the previews of the library at [uri] for the loaded [target], launched by DispatchCoroutine
 * as a (scope, continuation) function once the library is shown.
 */
class PreviewPaintContinuation internal constructor(
    private val viewModel: ImageViewModel,
    private val uri: Uri,
    private val target: LoadResult,
    private val keysToInvalidate: Set<String>,
) : Function2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val body: suspend () -> Unit = { invokeSuspend() }
        return body.startCoroutineUninterceptedOrReturn(second as Continuation<Unit>)
    }

    suspend fun invokeSuspend() {
        // Document access and painting run on the IO dispatcher. The result is merged into
        // paintedKeys only after it returns.
        val painted = withContext(Dispatchers.IO) { paintPreviews() }
        viewModel.paintedKeys += painted
    }

    private suspend fun paintPreviews(): Set<String> {
        return try {
            val context = viewModel.application
            val document: DocumentFile = DocumentFile.fromTreeUri(context, uri)
            val access = DocumentFolder()
            access.resolver = context.contentResolver
            access.root = document
            val metadata = MetadataStore(access)
            val page = PopupComponents()
            page.source = access
            page.target = metadata
            val painter: suspend (Named2, Boolean) -> EncodedImage? = { source, changed -> viewModel.loadBitmap(source, changed) }
            page.extra = painter
            // Entries given up on before are skipped, unless their previews are to be painted again.
            val skipped = (viewModel.paintedKeys - keysToInvalidate).map { EntryId.of(it) }.toSet()
            val outcome = page.syncPreviews(target, skipped, SyncListener { viewModel.painted(it) })
            outcome.missing.map { (it as EntryId).value }.toSet()
        } catch (e: IOException) {
            emptySet()
        }
    }
}
