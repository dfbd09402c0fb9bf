package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Job

class ImageViewModel(application: Application): ViewModelBase(application) {

    val fileResolver = FileResolver(application)
    val loader = CountingLiveData()

    var loadJob: Job? = null
    var currentUri: Uri? = null
    var currentDocument: LoadResult? = null

    val uiState = ExportQueue(LoadingState.INSTANCE)
    val uiStateView: LiveData<Any> = uiState

    val errorState = MutableLiveData<String?>()
    val errorStateView: LiveData<String?> = errorState

    val selectedState = MutableLiveData<Event?>(null)
    val selectedStateView: LiveData<Event?> = selectedState

    val loadState = MutableLiveData<Any?>(null)
    val loadStateView: LiveData<Any?> = loadState

    val progressState = ExportQueue()
    val progressStateView: LiveData<Any?> = progressState

    /** How the last save of a work's details stands (a LookupState), null before any. */
    val progress get() = progressState

    /** Errors about an edit of a work (ImageError) the library screen reports. */
    val error = MutableLiveData<ImageError?>(null)

    /** The library folder's entries are saved through it (SaveDetailsCoroutine), counted while they run. */
    val runner get() = loader

    /** How the last read of the library from its folder ended (a LoadStatus). */
    val status = ExportQueue()

    /** What the library screen shows (uiState) under the name a read of the library sets. */
    val content get() = uiState

    /** [currentDocument] under the name the save of a work's details sets. */
    var currentDoc: LoadResult?
        get() = currentDocument
        set(value) { currentDocument = value }

    val imageCache = AsyncImageCache(
        viewModelScope,
        PageRenderer({ currentUri }, application)
    )

    /** Keys of the previews to paint again on the next load. */
    val pendingRequests = linkedSetOf<String>()

    /**
     * Ids of the entries the preview sync gave up on (file missing or unreadable, or no preview
     * could be painted); later syncs skip them unless they are in [pendingRequests].
     */
    val paintedKeys = linkedSetOf<String>()

    /** A batch of previews was saved (on a background thread): the library is shown again with them. */
    fun painted(state: LoadResult) {
        currentDocument = state
        uiState.postValue(buildState(state))
    }

    // The library screen (FilesFragment) reads these as fields.

    /** Notices for the library screen, shown once each. */
    @JvmField
    val messages = ExportQueue()

    /** What the library screen shows (a FilesState): the state refresh publishes. */
    @JvmField
    val state = uiState

    /** The pieces being chosen (a PieceSelection) while the screen chooses pieces, else null. */
    @JvmField
    val choosing = ExportQueue()

    /** choosing, as the action that keeps other screens (such as comparing) from opening. */
    @JvmField
    val pendingAction = choosing

    /**
     * The selected pieces (an Event with their ids) while a selection is open, else null; a new
     * selection starts from an Event whose kind holds the list it starts from.
     */
    @JvmField
    val selection = ExportQueue()

    /** selection, under the name the library menu starts a new selection with. */
    @JvmField
    val resetEvent = selection

    /** What the library list is narrowed to (a TagFilter or a SearchQuery), or null for all. */
    @JvmField
    val filter = ExportQueue()

    /** filter, under the name the library's search field reads the current search from. */
    @JvmField
    val searchQuery = filter

    /** Pieces that changed in place (new previews or details), for the lists to bind again. */
    @JvmField
    val updates = MutableLiveData<Any?>(null)

    /** Narrows the library list; an equal filter is not set again, so observers are not told twice. */
    fun setFilter(value: FileFilter?) {
        if (value != filter.value) {
            filter.value = value
        }
    }

    /**
     * Deletes a piece from the library: its entry and the pages of its group with their files,
     * and the references to them in other entries and set lists; then the library is read again.
     * Nothing happens before the library was loaded.
     */
    fun delete(item: FragmentWrapper) {
        val loaded = currentDocument ?: return
        val folder = currentUri ?: return
        val app = application
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val documentFolder = DocumentFolder.fromTreeUri(app, folder)
                val deletion = BuilderFactory(0.toByte())
                deletion.data = MetadataStore(documentFolder)
                deletion.state = documentFolder
                deletion.buildFilteredSection(item.id, loaded)
            }
            refresh()
        }
    }

    fun resolveEntry(id: String): WorkSummary? {
        val document = currentDocument?.document ?: return null
        @Suppress("UNCHECKED_CAST")
        val entries = document.entries as List<EntryRecord>
        val entry = entries.firstOrNull { it.id == id } ?: return null
        val groupId = entry.page?.group
        // The works it can be linked with: the other works as the library lists them, one per
        // piece, leaving out the pages of its own piece.
        val works = SharedHelpers.groupIntoSections(entries, ExportFactory.getDefaultCollator())
            .flatMap { (it as FileSection).items }
            .map { it as FragmentWrapper }
            .filter { it.id != id && (groupId == null || it.reference != groupId) }
            .distinctBy { it.reference ?: it.id }
        val related = LinkedWorks(works, LinkedHashSet(entry.linkedEntries))
        // An entry without a group counts as a single page.
        val count = if (groupId != null) CommonUtils2.itemsInGroup(entries, groupId).size else 1
        return WorkSummary(TextParsingKt.toDraft(entry), count, related)
    }

    /** Saves a work's details and its linked works (the details dialog's Save), publishing progress. */
    fun saveDetails(id: String, metadata: RawMetadata, linked: Set<String>) {
        val folder = currentUri ?: return
        progressState.value = LookupRunning.INSTANCE
        viewModelScope.launch { SaveDetailsCoroutine(this@ImageViewModel, folder, id, metadata, linked).run() }
    }

    /** [resolveEntry] under the name the work details dialog uses. */
    fun findWork(id: String): WorkSummary? = resolveEntry(id)

    fun updateState(value: Event?) {
        // Skipping equal values avoids notifying observers again for an unchanged selection.
        if (value != selectedState.value) {
            selectedState.value = value
        }
    }

    suspend fun loadBitmap(request: Named2, forceReload: Boolean): EncodedImage? {
        // Rendering goes through the cache on the main thread. Only the compression below runs in
        // the caller's context.
        val result = withContext(Dispatchers.Main) {
            imageCache.fetch(request, forceReload)
        }
        val bitmap = result.bitmap ?: return null
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes = stream.toByteArray()
        // The cache keeps no page count, so none is recorded with the preview.
        return EncodedImage(bytes, null)
    }

    fun refresh() {
        val nextUri = fileResolver.folderUri
        if (nextUri == null) {
            uiState.value = NoFolderState.INSTANCE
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
                uiState.value = LoadingState.INSTANCE
            }
            currentUri = nextUri
        }
        // Request queues are cleared on every refresh, even for the same file, so old requests are
        // not replayed.
        imageCache.jobs.clear()
        pendingRequests.clear()

        // If pages are already shown, they stay visible during a reload of the same file instead
        // of flashing back to loading.
        if (uiState.value !is LoadedState) {
            uiState.value = LoadingState.INSTANCE
        }
        // The library's metadata is read and shown by DispatchCoroutine's load body.
        viewModelScope.launch(block = DispatchCoroutine(this, nextUri, null, 1).asSuspendBlock<Unit>())
    }

    companion object {
        /** The library screen's model of a load: the load and the state built from it. */
        @JvmStatic
        fun createDocumentModel(result: LoadResult): DocumentModel = DocumentModel(result, buildState(result))

        @JvmStatic
        fun buildState(result: LoadResult): LoadedState {
            val pages = AnnotationGrouper.group(result.document.entries, ExportFactory.getDefaultCollator())
            // The library offers no set-list categories.
            return LoadedState(result, pages, emptyList<Any>())
        }
    }
}
