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
            page.access = access
            page.metadata = metadata
            page.onPainted = viewModel::painted
            val state = PaintState()
            state.target = target
            val outcome = page.paint(target, keysToInvalidate) { source ->
                viewModel.showPreview(source, state)
            }
            outcome.keys
        } catch (e: IOException) {
            emptySet()
        }
    }
}
