package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

class ImageViewModel(application: Application): ViewModelBase(application) {

    val fileResolver = FileResolver(application)
    val loader = CountingLiveData()

    var loadJob: Job? = null
    var currentUri: Uri? = null
    var currentDocument: LoadResult? = null

    val uiState = ExportQueue(LoadingState)
    val uiStateView: LiveData<Any> = uiState

    val errorState = MutableLiveData<String?>()
    val errorStateView: LiveData<String?> = errorState

    val selectedState = MutableLiveData<Selection?>(null)
    val selectedStateView: LiveData<Selection?> = selectedState

    val loadState = MutableLiveData<Any?>(null)
    val loadStateView: LiveData<Any?> = loadState

    val progressState = MutableLiveData<Boolean>()
    val progressStateView: LiveData<Boolean> = progressState

    val imageCache = AsyncImageCache(
        viewModelScope,
        PageRenderer({ currentUri }, application)
    )

    /** Keys of the previews to paint again on the next load. */
    val pendingRequests = linkedSetOf<String>()

    fun resolveEntry(id: String): EntryInfo? {
        val document = currentDocument?.document ?: return null
        val entries = document.entries
        val page = PageLookup.find(document, id) ?: return null
        val groupId = entries.firstOrNull { it.id == id }?.group?.id
        val titleOf = { entry: Any? -> titleFor(entry) }
        val sortOrder = SortSettings.current()
        var related: RelatedEntries? = null
        val entry = entries.firstOrNull { it.id == id }
        if (entry != null) {
            val items = ViewerResolver.buildFileList(entries, sortOrder).flatMap { it.items }
            // The entry itself, or the first item sharing its group
            val match = items.firstOrNull { item ->
                item.entry.id == id || entry.group?.let { group -> item.entry.groupId?.equals(group.id) } == true
            }
            if (match != null) {
                val keyOf = { item: Any? -> sortOrder.keyOf(item) }
                val comparator = EntryComparator(keyOf, sortOrder, titleOf)
                val ordering = Comparator<Any?> { left, right -> sortOrder.compare(comparator, left, right) }
                // The match is excluded by identity, so equal but distinct items still appear
                // among the others.
                val others = items.filter { it !== match }.map { it.entry }.sortedWith(ordering)
                val keys = match.parts.mapTo(LinkedHashSet()) { PartKeys.of(it.source) }
                related = RelatedEntries(others, keys)
            }
        }
        // An entry without a group counts as a single page.
        val count = if (groupId != null) ViewerResolver.entriesInGroup(entries, groupId).size else 1
        return EntryInfo(page, count, related)
    }

    fun updateState(value: Selection?) {
        // Skipping equal values avoids notifying observers again for an unchanged selection.
        if (value != selectedState.value) {
            selectedState.value = value
        }
    }

    private suspend fun loadBitmap(request: PageRequest, forceReload: Boolean): EncodedImage? {
        // Rendering goes through the cache on the main thread. Only the compression below runs in
        // the caller's context.
        val result = withContext(Dispatchers.Main) {
            imageCache.render(request, forceReload)
        }
        val bitmap = result.bitmap ?: return null
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes = stream.toByteArray()
        return EncodedImage(bytes, result.index)
    }

    fun refresh() {
        val nextUri = fileResolver.folderUri
        if (nextUri == null) {
            uiState.value = NoFileState
            return
        }
        // A different file invalidates everything tied to the old one. The job is cancelled and
        // the cache emptied before the generation bump, so renders still in flight can be
        // recognised as stale.
        if (nextUri != currentUri) {
            // On the first load there is nothing to tear down, so the state is left as it is.
            if (currentUri != null) {
                loadJob?.cancel()
                imageCache.memory.clear()
                imageCache.jobs.clear()
                imageCache.pending.clear()
                imageCache.evictions++
                currentDocument = null
                selectedState.value = null
                uiState.value = LoadingState
            }
            currentUri = nextUri
        }
        // Request queues are cleared on every refresh, even for the same file, so old requests are
        // not replayed.
        imageCache.jobs.clear()
        pendingRequests.clear()

        // If pages are already shown, they stay visible during a reload of the same file instead
        // of flashing back to loading.
        if (uiState.value !is PagesState) {
            uiState.value = LoadingState
        }
        // The library's metadata is read and shown by DispatchCoroutine's load body.
        viewModelScope.launch(block = DispatchCoroutine(this, nextUri, null, 1).asSuspendBlock<Unit>())
    }

    companion object {
        private fun buildState(result: LoadResult): LoadedState {
            val pages = ViewerResolver.buildFileList(result.document.entries, SortSettings.current())
            return LoadedState(result, PagesState(pages))
        }
    }
}
