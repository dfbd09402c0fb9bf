package unnamed

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewPaintContinuation internal constructor(
    private val viewModel: ImageViewModel,
    private val uri: Uri,
    private val target: PreviewTarget,
    private val keysToInvalidate: Set<String>,
) {

    suspend fun invokeSuspend() {
        // Document access and painting run on the IO dispatcher. The result is merged into
        // paintedKeys only after it returns.
        val painted = withContext(Dispatchers.IO) { paintPreviews() }
        viewModel.paintedKeys += painted
    }

    private suspend fun paintPreviews(): Set<String> {
        return try {
            val context = viewModel.context
            val document: DocumentTree = DocumentTree.fromTreeUri(context, uri)
            val access = DocumentAccess()
            access.contentResolver = context.contentResolver
            access.tree = document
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
