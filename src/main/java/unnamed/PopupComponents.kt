/*
 * Gathers unrelated helpers behind one holder whose untyped fields source, target and extra mean
 * different things per role: a view-model store, factory and creation extras; a context, styled
 * attribute array and reusable TypedValue; a vector root with an id lookup cache; a document
 * folder, metadata store and preview painter; or a search view, menu item and fragment. Each
 * method casts these fields to the types it expects, so it may only be called on an instance
 * filled for its role. The vector part parses text, gzip-compressed or plain, into a document,
 * finds elements by id and records the root into a Picture. The catalog part hashes score and
 * image files, writes preview PNGs and commits entry updates through the store in batches,
 * retrying on conflicts and reporting each committed state.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Picture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem

import androidx.appcompat.widget.SearchView

import de.midenor.notenkladde.ui.sets.SetsFragment

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Stack
import java.util.zip.GZIPInputStream

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import java.io.OutputStream

class PopupComponents : SearchTextListener {

    /**
     * First slot: the view-model store, the Context, the vector root, the document folder or the
     * search view, depending on the role; every method casts it to the type it needs.
     */
    @JvmField
    var source: Any? = null

    /**
     * Second slot: the view-model factory, the styled TypedArray, the metadata store or the search
     * menu item.
     */
    @JvmField
    var target: Any? = null

    /**
     * Third slot: the creation extras, the TypedValue reused by getFont, the id cache of
     * resolveReference, the suspend preview painter or the SetsFragment.
     */
    @JvmField
    var extra: Any? = null

    /** The ChipKeyHandler told of the chip chosen in an entry's chip group (ChipSelectionListener). */
    @JvmField
    var handler: Any? = null

    // As the folder import list's callbacks (SongListAdapter.callbacks), built with no arguments:

    /** Told that a piece is included or not: its EntryId and whether it is included (a Function2). */
    @JvmField
    var onChoose: Any? = null

    /** Told what to do with a piece that matches one in the library: its EntryId and the Choice (a Function2). */
    @JvmField
    var onDecide: Any? = null

    /** Told to preview a piece: its EntryId (a Function1). */
    @JvmField
    var onPreview: Any? = null

    /**
     * Kept for getOrCreateViewModel, which reads all three back by casting.
     */
    constructor(store: CloseableCache, factory: ViewModelFactory, extras: TrackState) {
        source = store
        target = factory
        extra = extras
    }

    /**
     * Delegates through the Int overload, so the extras become EmptyTrackState.INSTANCE and no
     * extra keys are copied at creation.
     */
    constructor(store: CloseableCache, factory: ViewModelFactory) : this(store, factory, 0)

    // Uses the empty extras; the int argument is ignored.
    constructor(store: CloseableCache, factory: ViewModelFactory, mask: Int) : this(store, factory, EmptyTrackState.INSTANCE)

    /**
     * Attribute-reading role; extra stays null until getFont fills it, and releaseAttributes must
     * be called once reading is done.
     */
    constructor(context: Context?, attributes: TypedArray?) {
        source = context
        target = attributes
    }

    constructor()

    companion object {

        @JvmField
        var instance: PopupComponents? = null

        /** EntryRecord.copy's keep mask that takes only fileSignature (bit 17) and preview (bit 18). */
        private const val KEEP_ALL_BUT_STAMP_AND_PREVIEW = ((1 shl 21) - 1) and (1 shl 17).inv() and (1 shl 18).inv()

        @JvmField
        var sharedManager: SpanSet? = null

        /**
         * Searches the container and its descendants for the element with the given id.
         */
        @JvmStatic
        fun findById(container: VectorContainer, id: String): VectorElement? {
            // The cast requires the container to be an element too; its own id is checked first,
            // so a search from the root can return the root.
            val self = container as VectorElement
            if (id == self.id) {
                return self
            }
            // Depth-first in child order: a child's whole subtree is searched before the next
            // sibling, and the first match wins; non-element children are skipped.
            for (child in container.children) {
                if (child !is VectorElement) {
                    continue
                }
                if (id == child.id) {
                    return child
                }
                if (child is VectorContainer) {
                    val found = findById(child, id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        /**
         * Parses a document from its text; gzip-compressed input is unpacked first.
         */
        @JvmStatic
        @Throws(VectorParseException::class)
        fun fromString(text: String): PopupComponents? {
            // Clears every parse field so parsing starts with no document, no open element and no
            // pending metadata or style text.
            val parser = VectorParser()
            parser.document = null
            parser.currentElement = null
            parser.ignoring = false
            parser.inMetadata = false
            parser.metadataTag = null
            parser.metadataText = null
            parser.inStyle = false
            parser.styleText = null
            // Encoded with the platform default charset, then wrapped when needed so mark and
            // reset work for the header check.
            var stream: InputStream = ByteArrayInputStream(text.toByteArray(Charset.defaultCharset()))
            if (!stream.markSupported()) {
                stream = BufferedInputStream(stream)
            }
            try {
                stream.mark(3)
                // The first byte is the low one; for empty text both reads return -1, giving -1 +
                // (-1 shl 8) = -257, which never matches, so empty input reaches the parser
                // unchanged.
                val magic = stream.read() + (stream.read() shl 8)
                stream.reset()
                // gzip magic number
                if (magic == 35615) {
                    stream = BufferedInputStream(GZIPInputStream(stream))
                }
            } catch (e: IOException) {
                // header unreadable: the stream is parsed as it is
            }
            try {
                // Lets the stream be reset anywhere within its first 4096 bytes during parsing.
                stream.mark(4096)
                parser.parse(stream)
            } finally {
                // The stream is closed whether parsing succeeds or throws; a failed close is only
                // logged, so it neither hides a parse exception nor discards the result.
                try {
                    stream.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            // Null when the parser set no document.
            return parser.document
        }

        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): PopupComponents {
            // Obtained with no default style resource; the caller owns the array and must call
            // releaseAttributes to recycle it.
            return PopupComponents(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    /**
     * Returns the ViewModel of the given class, stored under its default key.
     */
    fun createViewModel(c: Class<*>): ViewModelInstance? {
        // Local and anonymous classes have no canonical name and so no key; for them the failure
        // is reported and null is returned.
        val canonicalName = c.canonicalName
        if (canonicalName != null) {
            return getOrCreateViewModel(c, "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName))
        }
        Logger.failArgument("Local and anonymous classes can not be ViewModels")
        return null
    }

    fun getOrCreateViewModel(c: Class<*>, key: String): ViewModelInstance {
        val factory = target as ViewModelFactory
        val store = source as CloseableCache
        // The store's backing map: the model under key is reused, replaced or added here.
        val mViewModelStore = store.entries
        var viewModel = mViewModelStore[key]

        // A missing or differently typed value fails this check and falls through to creation,
        // which then replaces it.
        if (c.isInstance(viewModel)) {
            // A saved-state factory attaches the kept model's saved state again.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel as ViewModel)
            }

            viewModel?.let { return it as ViewModelInstance }
        }

        // Extras start as a copy of the stored TrackState pairs, with the key added so the factory
        // knows which key it builds for.
        val extras = MutableCreationExtras()
        for ((extraKey, extraValue) in (extra as TrackState).map) {
            @Suppress("UNCHECKED_CAST")
            extras[extraKey as CreationExtras.Key<Any?>] = extraValue
        }
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        @Suppress("UNCHECKED_CAST")
        viewModel = factory.create(c as Class<ViewModel>, extras)
        // put returns the model previously under key, which is cleared once it has been replaced.
        val oldViewModel = mViewModelStore.put(key, viewModel) as ViewModelInstance?
        oldViewModel?.clear()

        return viewModel as ViewModelInstance
    }

    /**
     * Retrieves the color state list of the given attribute, resolving a resource reference first.
     */
    fun getColorStateList(attr: Int): ColorStateList? {
        val attributes = target as TypedArray
        // A resource reference goes through AppCompatResources; a plain color value, or a null
        // result from that lookup, falls back to the array's own reading.
        if (attributes.hasValue(attr)) {
            val resourceId = attributes.getResourceId(attr, 0)
            if (resourceId != 0) {
                val context = source as Context
                val tint = AppCompatResources.getColorStateList(context, resourceId)
                if (tint != null) {
                    return tint
                }
            }
        }
        return attributes.getColorStateList(attr)
    }

    override fun onFilterChanged(newList: String) {
        // Text reaches the fragment's view model only while the item's action view is expanded;
        // the item and fragment must be set, or the !! throws.
        val menuItem = target as MenuItem?
        if (menuItem!!.isActionViewExpanded) {
            val query = (extra as SetsFragment?)!!.getViewModel().queryData
            query.g(newList)
        }
    }

    override fun clearSearchFocus(query: String) {
        // The query text is ignored; only focus is removed from the search view.
        val searchView = source as SearchView?
        searchView!!.clearFocus()
    }

    /**
     * Retrieves the drawable of the given attribute, resolving a resource reference first.
     */
    fun getDrawable(attr: Int): Drawable? {
        // A resource reference loads through AppCompatResources; anything else, including no
        // value, is read from the array directly.
        val attributes = target as TypedArray?
        if (attributes!!.hasValue(attr)) {
            val resourceId = attributes.getResourceId(attr, 0)
            if (resourceId != 0) {
                val context = source as Context?
                return AppCompatResources.getDrawable(context!!, resourceId)
            }
        }
        return attributes.getDrawable(attr)
    }

    /**
     * Retrieves the drawable of the given attribute only when it is a resource reference,
     * or null otherwise.
     */
    fun getCachedDrawable(attr: Int): Drawable? {
        // Unlike getDrawable there is no fallback: a plain value or an absent attribute yields
        // null.
        val attributes = target as TypedArray?
        if (attributes!!.hasValue(attr)) {
            val resourceId = attributes.getResourceId(attr, 0)
            if (resourceId != 0) {
                val context = source as Context
                // AppCompat's shared drawable manager serializes the access itself.
                return AppCompatDrawableManager.get().getDrawable(context, resourceId)
            }
        }
        return null
    }

    /**
     * Retrieves the typeface for the font resource of the given attribute.
     *
     * @param attr the ID of the attribute to resolve
     * @param style the desired typeface style
     * @param callback the callback handed to the font loader
     * @return a Typeface, or null if there is no font resource or the context is restricted
     */
    fun getFont(attr: Int, style: Int, callback: FontCallback?): Typeface? {
        val attributes = target as TypedArray
        val id = attributes.getResourceId(attr, 0)
        val rid = id
        // Returns before touching extra or the context when the attribute holds no resource
        // reference.
        if (rid == 0) return null
        // One TypedValue is created lazily and kept in extra, so later calls reuse it.
        var value = extra as TypedValue?
        if (value == null) {
            value = TypedValue()
            extra = value
        }

        val context = source as Context
        // A restricted context gets null without any attempt to load the font.
        if (context.isRestricted) {
            return null
        }

        val typeface = ResourcesCompat.getFont(context, id, value, style, callback)
        return typeface
    }

    /**
     * Writes the preview image of the candidate into the previews folder.
     * Returns null when there is no image or writing fails.
     */
    suspend fun loadPreviewFile(previewCandidate: PreviewCandidate, existingPreviews: Set<String>): PreviewImage? {
        val tree = this.source as DocumentFolder
        @Suppress("UNCHECKED_CAST")
        val painter = this.extra as suspend (Named2, Boolean) -> EncodedImage?
        val previewSource = previewCandidate.source
        // The painter gets the preview source and whether the file changed, and returns encoded
        // PNG bytes with a revision, or null.
        val previewBitmap = painter(previewSource, previewCandidate.changed)

        if (previewBitmap != null) {
            val documentId = previewCandidate.entry.id
            // Slashes become underscores so the name stays directly in the previews folder: id a/b
            // gives previews/a_b.png before validation.
            val sanitizedDocId: String = documentId.replace('/', '_')
            val pngName = "previews/$sanitizedDocId.png"
            val safeFileName: String = ThrowableUtil.validateNotePath(pngName)
            // The preview records the source hash it was painted from; syncPreviews compares it
            // later to decide whether the preview is still valid.
            val pageDisambiguator = previewCandidate.stamp.sha256
            val contentRevision = previewBitmap.revision
            val preview: PreviewImage = PreviewImage(safeFileName, pageDisambiguator, contentRevision)

            try {

                // An existing file of the same name is removed before the new bytes are written.
                if (existingPreviews.contains(safeFileName)) {
                    tree.deleteFile(safeFileName)
                }

                // The PNG bytes are written as they are.
                val oobFile = object : LocationRef {
                    override fun invoke(value: Any?): Any? {
                        (value as OutputStream).write(previewBitmap.bytes)
                        return Unit
                    }
                }
                tree.writeFile(safeFileName, oobFile)
                return preview

            } catch (ex: FolderException) {
                // Folder errors propagate to the caller, while any other I/O failure makes the
                // preview count as not produced.
                throw ex
            } catch (ex: IOException) {

                return null
            }

        }
        return null
    }

    fun releaseAttributes() {
        val obtained = target as TypedArray
        // Recycles the array from obtain or the attribute constructor; the attribute getters must
        // not be used afterwards.
        obtained.recycle()
    }

    /**
     * Deletes the written previews of entries that are no longer in the catalog.
     */
    fun removeStalePreviews(updates: Map<EntryId, PreviewUpdate>, state: LoadResult) {
        // Updates whose entries are absent from the committed catalog, for example removed while
        // the chunk was processed, have their newly written preview files deleted.
        val ids = state.document.entries.map { EntryId.of((it as EntryRecord).id) }.toSet()
        val stale = updates.filter { !ids.contains(it.key) }
        val previews = stale.values.mapNotNull { it.preview }
        for (preview in previews) {
            (source as DocumentFolder).deleteFile(preview.file)
        }
    }

    fun renderToPicture(width: Int, height: Int): Picture {
        val picture = Picture()
        val canvas = picture.beginRecording(width, height)
        // The viewport covers the whole recording area.
        val viewPort = Bounds(0.0f, 0.0f, width.toFloat(), height.toFloat())
        val renderer = VectorRenderer()
        renderer.canvas = canvas
        renderer.document = this
        val root = source as VectorRoot?
        if (root == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
        } else {
            val viewBox = root.viewBox
            val aspectRatio = root.aspectRatio
            // A fresh state with default paint is copied onto the stack as its base before the
            // root's own preserveSpace is applied.
            renderer.state = RenderState()
            renderer.stateStack = Stack<Any?>()
            renderer.applyStyle(renderer.state as RenderState, PaintStyle.defaults())
            val state = renderer.state as RenderState
            state.viewport = null
            state.preserveSpace = false
            (renderer.stateStack as Stack<Any?>).push(RenderState(state))
            renderer.matrixStack = Stack<Any?>()
            renderer.parentStack = Stack<Any?>()
            val preserveSpace = root.preserveSpace
            if (preserveSpace != null) {
                (renderer.state as RenderState).preserveSpace = preserveSpace
            }
            renderer.beginRender()
            val box = Bounds(viewPort)
            // Each dimension is replaced only when the root declares it, resolved against the
            // viewport; otherwise the viewport size stays.
            val rootWidth = root.width
            if (rootWidth != null) {
                box.width = rootWidth.resolve(renderer, box.width)
            }
            val rootHeight = root.height
            if (rootHeight != null) {
                box.height = rootHeight.resolve(renderer, box.height)
            }
            renderer.renderRoot(root, box, viewBox, aspectRatio)
            renderer.endRender()
        }
        // Recording ends in both branches, so an empty document still yields a blank picture of
        // the requested size.
        picture.endRecording()
        return picture
    }

    /**
     * Resolves a quoted or unquoted "#id" reference to the element with that id; lookups are cached.
     */
    fun resolveReference(reference: String?): VectorElement? {
        var value = reference
        if (value != null) {
            // One level of matching quotes is removed and escaped quotes of that kind are
            // unescaped.
            if (value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length - 1).replace("\\\"", "\"")
            } else if (value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length - 1).replace("\\'", "'")
            }
            // Backslash-newline continuations are dropped and \A becomes a newline.
            val unescaped = value.replace("\\\n", "").replace("\\A", "\n")
            // Only text of the form #id with a non-empty id is looked up: '#clip' ends as id clip.
            if (unescaped.length > 1 && unescaped.startsWith("#")) {
                val id = unescaped.substring(1)
                val cache = extra as HashMap<String, VectorElement?>
                if (id.length == 0) {
                    return null
                }
                // The root matches directly and is never cached.
                if (id == (source as VectorRoot).id) {
                    return source as VectorRoot
                }
                // Misses are cached as null too, so an absent id is searched only once.
                if (cache.containsKey(id)) {
                    return cache[id]
                }
                val found = findById(source as VectorRoot, id)
                cache[id] = found
                return found
            }
        }
        return null
    }

    /**
     * Brings the stored file stamps and preview images of the catalog up to date, twelve entries
     * at a time, and reports each committed state to the listener.
     */
    suspend fun syncPreviews(state: LoadResult, skipped: Set<EntryId>, listener: SyncListener): PreviewSyncResult {
        val tree = source as DocumentFolder
        @Suppress("UNCHECKED_CAST")
        fun DocumentFolder.list(directory: String) = listNames(directory) as List<FileStat>
        // Paths of preview files present, used to check that a recorded preview still exists.
        val existingPreviews = tree.list("previews").map { it.path }.toSet()
        // Files under scores and images, keyed by path for matching against each entry's file.
        val files = listOf("scores", "images").flatMap { tree.list(it) }.associateBy { it.path }
        // Ids whose file could not be read or whose preview could not be produced; insertion order
        // is kept and duplicates collapse.
        val missing = LinkedHashSet<EntryId>()
        @Suppress("UNCHECKED_CAST")
        val entries = state.document.entries as List<EntryRecord>
        // Every card found below must open an id in this map, or getValue throws.
        val entriesById = entries.associateBy { EntryId.of(it.id) }
        // One preview per card of the library (a piece's first page), painted from its file.
        val candidates = AnnotationGrouper.group(entries, ExportFactory.getDefaultCollator())
            .flatMap { (it as CardSection).cards }
            .mapNotNull { card ->
                val entry = entriesById.getValue(EntryId.of((card as FileCard).opens.id))
                entry to PreviewSource(entry.file)
            }
            .filter { !skipped.contains(EntryId.of(it.first.id)) }
            .mapNotNull { (entry, previewSource) ->
                val path = entry.file
                val stamp = entry.fileSignature
                val file = files[path]
                val current = if (file != null) {
                    val modified = file.modifiedAt
                    val size = file.size
                    // A stamp whose size and modification time both match is reused without
                    // rereading; otherwise the file is hashed anew.
                    if (stamp != null && stamp.size == size && stamp.modifiedAt == modified) {
                        stamp
                    } else {
                        val stream = tree.openInputStream(entry.file)
                        if (stream != null) {
                            val digest = stream.use { AppUtils.sha256Hex(it) }
                            FileSignature(size, modified, digest)
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                // A file absent from the listing, or one that cannot be opened, marks the entry
                // missing and yields no candidate.
                if (current == null) {
                    missing.add(EntryId.of(entry.id))
                }
                if (current != null) {
                    val unchanged = current == stamp
                    val preview = entry.preview
                    val previewValid = preview != null && preview.sourceSha256 == current.sha256 &&
                        existingPreviews.contains(preview.file)
                    val needsPreview = !previewValid
                    val candidate = PreviewCandidate(entry, previewSource, current, !unchanged, needsPreview)
                    // Dropped only when the stamp is unchanged and the preview is valid; a file
                    // rewritten with identical content gets a new stamp but keeps its preview, so
                    // only the stamp is updated.
                    if (!needsPreview && unchanged) null else candidate
                } else {
                    null
                }
            }

        var current = state
        // Committed twelve at a time: 30 candidates give chunks of 12, 12 and 6, and three
        // listener calls.
        for (chunk in candidates.chunked(12)) {
            val updates = chunk.associate { candidate ->
                val preview = if (candidate.needsPreview) loadPreviewFile(candidate, existingPreviews) else null
                // Previews are written before the commit; one that fails marks the entry missing,
                // and its update keeps the entry's old preview.
                if (candidate.needsPreview && preview == null) {
                    missing.add(EntryId.of(candidate.entry.id))
                }
                EntryId.of(candidate.entry.id) to PreviewUpdate(candidate.stamp, preview)
            }

            // up to three attempts while the store reports a conflicting state
            var latest = current
            var attempt = 0
            while (true) {
                // After three conflicts the chunk is given up: current becomes the store's last
                // reported state and these updates are not committed.
                if (attempt >= 3) {
                    current = latest
                    break
                }
                val store = target as MetadataStore
                val catalog = latest.document
                val updatedEntries = catalog.entries.map { element ->
                    val entry = element as EntryRecord
                    val update = updates[EntryId.of(entry.id)]
                    if (update != null) {
                        // Every other argument is null; the mask is 2097151 with bits 17 and 18
                        // cleared, that is 1703935.
                        EntryRecord.copy(entry, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, update.stamp, update.preview ?: entry.preview, null, null, KEEP_ALL_BUT_STAMP_AND_PREVIEW)
                    } else {
                        entry
                    }
                }
                // The store checks against latest; a Conflict returns its current state, and the
                // chunk's updates are reapplied to it on the next attempt.
                val outcome = store.reconcile(Document.copy(catalog, updatedEntries, 0, null, null, 254), latest)
                when (outcome) {
                    is KeepResult -> {
                        current = outcome.loaded
                        // On a successful commit, previews of entries no longer in the committed
                        // catalog are deleted.
                        removeStalePreviews(updates, current)
                        break
                    }
                    is MergedLoaded -> {
                        current = outcome.loaded
                        removeStalePreviews(updates, current)
                        break
                    }
                    is Conflict -> {
                        latest = outcome.current
                        attempt++
                    }
                }
            }
            // Reported after every chunk, also when the chunk was given up.
            listener.onStateChanged(current)
        }
        // The final state plus every id that lacked a readable file or a produced preview.
        return PreviewSyncResult(current, missing)
    }

}
