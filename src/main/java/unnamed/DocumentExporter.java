/*
 * Builds a PDF from the document in the user's chosen folder, either from one dated set or from a
 * list of pieces, and delivers it as a cached file or by copying it into a document URI.
 * exportDocument loads the document once through a metadata store and turns the source into export
 * data plus a title. It then renders the PDF into the app cache and returns a cancelled, output or
 * success outcome. The constructor starts a dedicated handler thread and wraps its looper as a
 * coroutine dispatcher. onCleared quits that thread when the view model is cleared.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import java.util.Collections;
import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class DocumentExporter extends ViewModelBase {
    public Titled lastSource;
    public ExportResult lastExport;
    /**
     * Backed by the export thread's looper, so work sent here runs off the main thread, one
     * message at a time.
     */
    public final HandlerDispatcher scheduler;
    /** Counts the exports that run; true while one is under way. */
    public final CountingLiveData executor = new CountingLiveData();
    public Titled settings;
    /** The source and options of a save that waits for the user to pick the target file. */
    public ExportResult progress;
    /**
     * Holds the same queue object as output, because the constructor assigns both from one
     * instance.
     */
    public final ExportQueue pending;
    public final ExportQueue output;
    /**
     * Started in the constructor and quit in onCleared; its looper backs scheduler.
     */
    public final HandlerThread exportThread;

    public DocumentExporter(Application application) {
        // Throws NullPointerException when application is null.
        application.getClass();
        this.application = application;
        // No export is waiting for its target file yet.
        this.settings = null;
        this.pending = new ExportQueue();
        this.output = this.pending;
        // The thread must be started before getLooper can return a looper, so start comes before
        // the Handler is built.
        HandlerThread handlerThread = new HandlerThread("export");
        handlerThread.start();
        this.exportThread = handlerThread;
        Handler handler = new Handler(handlerThread.getLooper());
        this.scheduler = HandlerDispatcherKt.from(handler, "export");
    }

    @Override
    public final void onCleared() {
        // quitSafely lets messages that are already due run before the looper stops, so an export
        // in progress is not cut off.
        this.exportThread.quitSafely();
    }

    /**
     * Runs on the caller's thread and does blocking file and content-resolver I/O. It throws
     * IOException when no folder is chosen, the requested set is missing or the target URI cannot
     * be opened. With a null uri the PDF stays in the cache and an ExportOutput is returned;
     * otherwise the PDF is copied into uri and ExportSuccess is returned.
     */
    public final ExportOutcome exportDocument(Titled source, PdfExportOptions options, ExportTarget target, Uri uri) throws IOException {
        Context context = this.application;
        // All document data lives under the tree URI the user picked, so without it there is
        // nothing to read.
        Uri folderUri = new FileResolver(context).getFolderUri();
        if (folderUri == null) {
            throw new IOException("No folder chosen");
        }
        DocumentFile root = DocumentFile.fromTreeUri(context, folderUri);
        Object companion = DocumentFolder.Companion;
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.getClass();
        // One folder handle is shared by the metadata load and by both DocumentSource instances
        // below.
        DocumentFolder documentTreeRef = new DocumentFolder();
        documentTreeRef.resolver = contentResolver;
        documentTreeRef.root = root;
        VarHandle.storeStoreFence();
        // The whole document (entries, set lists, annotation layers) is loaded once and reused by
        // every branch below.
        Document document = new MetadataStore(documentTreeRef).load().document;
        // The same createClock value goes to buildDateEntries, group and both buildFileList calls.
        ExportClock createClock = ExportFactory.getDefaultCollator();
        ExportResult exportResult;
        if (source instanceof ExportSetSource) {
            List entries = document.entries;
            List dates = document.setLists;
            LocalDate now = LocalDate.now();
            now.getClass();
            // Finds the set whose id matches the requested one
            Iterator it = ExportFactory.buildDateEntries(entries, dates, now, createClock).iterator();
            // The loop leaves found as null when no entry matches, and the check below turns that
            // into an IOException that names the set id.
            Object found;
            do {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
            } while (!((SetEntry) found).setList.setListId.equals(((ExportSetSource) source).setId));
            SetEntry setEntry = (SetEntry) found;
            if (setEntry == null) {
                StringBuilder sb2 = new StringBuilder("No set ");
                sb2.append(SetListId.describe(((ExportSetSource) source).setId));
                throw new IOException(sb2.toString());
            }
            SetList setList = setEntry.setList;
            String name = setList.name;
            List setEntries = document.entries;
            ExportOptions parts = options.parts;
            setEntries.getClass();
            String playedWith = setList.playedWith;
            LocalDate localDate = setEntry.date;
            name.getClass();
            ExportMetadata exportMetadata = new ExportMetadata();
            exportMetadata.name = name;
            exportMetadata.playedWith = playedWith;
            exportMetadata.date = localDate;
            VarHandle.storeStoreFence();
            // Cover metadata is kept only when the cover part is requested; otherwise
            // buildFileList receives null as the cover.
            if (!parts.cover) {
                exportMetadata = null;
            }
            ArrayList annotations = setEntry.works;
            // Each work of the set becomes an ExportItem with its file and label, kept in set
            // order.
            ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(annotations, 10));
            int size = annotations.size();
            for (int i = 0; i < size; i++) {
                AnnotationEntry annotationEntry = (AnnotationEntry) annotations.get(i);
                arrayList.add(new ExportItem(annotationEntry.file, annotationEntry.label));
            }
            exportResult = new ExportResult(CommonUtils.buildFileList(exportMetadata, arrayList, setEntries, parts, createClock), name);
        } else if (!(source instanceof Pieces)) {
            ThrowHelper.failEmpty();
            return null;
        } else {
            // Cards from every grouped section are flattened into one list and then indexed by the
            // id of the entry each card opens.
            ArrayList sections = AnnotationGrouper.group(document.entries, createClock);
            ArrayList arrayList2 = new ArrayList();
            int sectionCount = sections.size();
            for (int i = 0; i < sectionCount; i++) {
                ListUtils.addAll(arrayList2, ((CardSection) sections.get(i)).cards);
            }
            int capacity = MapSizing.capacity(ListUtils.sizeOrDefault(arrayList2, 10));
            // Capacity never drops below 16; MapSizing.capacity derives it from the card count.
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            int cardCount = arrayList2.size();
            for (int i = 0; i < cardCount; i++) {
                Object next = arrayList2.get(i);
                // Keyed by entry id, so a later card with the same id replaces an earlier one.
                linkedHashMap.put(EntryId.box(((FileCard) next).opens.id), next);
            }
            // Walking the requested ids rather than the map keeps the caller's piece order, and
            // ids with no card are skipped instead of failing the export.
            Pieces pieces = (Pieces) source;
            Iterable pieceIds = pieces.pieces;
            ArrayList arrayList3 = new ArrayList();
            for (EntryId identifier : (Iterable<EntryId>) pieceIds) {
                FileCard fileCard = (FileCard) linkedHashMap.get(EntryId.box(identifier.value));
                if (fileCard != null) {
                    arrayList3.add(fileCard);
                }
            }
            List entries2 = document.entries;
            ExportOptions parts2 = options.parts;
            entries2.getClass();
            ArrayList arrayList4 = new ArrayList(ListUtils.sizeOrDefault(arrayList3, 10));
            int pieceCount = arrayList3.size();
            for (int i = 0; i < pieceCount; i++) {
                // Pieces carry no label, and this export gets no cover metadata because null is
                // passed as the cover.
                arrayList4.add(new ExportItem((FileCard) arrayList3.get(i), null));
            }
            exportResult = new ExportResult(CommonUtils.buildFileList(null, arrayList4, entries2, parts2, createClock), pieces.title);
        }
        // exportResult pairs the export data with the title used to name the file.
        PdfExportData data = (PdfExportData) exportResult.first;
        String title = (String) exportResult.second;
        if (data.cover == null && data.works.isEmpty()) {
            // Nothing to export: the prepared target document is removed
            if (uri != null) {
                // A failed delete is passed to CoroutineErrors.failure instead of being thrown, so
                // ExportCancelled is still returned.
                try {
                    DocumentsContract.deleteDocument(context.getContentResolver(), uri);
                } catch (Throwable th3) {
                    CoroutineErrors.failure(th3);
                }
            }
            return ExportCancelled.INSTANCE;
        }
        Mapper annotationFilter;
        if (options.annotations) {
            DocumentSource documentSource = new DocumentSource(documentTreeRef);
            List layers = document.annotationLayers;
            // A missing preference set counts as no hidden layers.
            Iterable stringSet = context.getSharedPreferences("settings", 0)
                    .getStringSet("annotations_hidden_layers", null);
            Iterable hiddenLayers = stringSet == null ? Collections.emptySet() : stringSet;
            LinkedHashSet hiddenIds = new LinkedHashSet();
            for (String layer : (Iterable<String>) hiddenLayers) {
                // A stored empty string becomes a null layer id; any other value must pass
                // LayerId.check before it is boxed.
                if (Equality.areEqual(layer, "")) {
                    layer = null;
                } else {
                    layer.getClass();
                    LayerId.check(layer);
                }
                hiddenIds.add(layer != null ? LayerId.box(layer) : null);
            }
            LayerFilter layerFilter = new LayerFilter(layers, hiddenIds, null);
            // The filter gets a fresh, empty cache for this export.
            LinkedHashMap cache = new LinkedHashMap();
            AnnotationFilter filter = new AnnotationFilter((byte) 1);
            annotationFilter = filter;
            filter.cache = cache;
            filter.layerFilter = layerFilter;
            filter.source = documentSource;
            VarHandle.storeStoreFence();
        } else {
            annotationFilter = FileKeys.NO_ANNOTATIONS;
        }
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, "exports");
        // The exports folder is wiped and recreated on each call, so a file returned in an earlier
        // ExportOutput lasts only until the next export.
        FileUtils.deleteRecursively(file);
        file.mkdirs();
        File file2 = new File(file, CommonUtils.toPdfFileName(title));
        FileOutputStream fileOutputStream = new FileOutputStream(file2);
        // On failure the stream is closed with the original throwable attached and the error is
        // rethrown; on success it is closed after the try.
        try {
            DocumentSource exportSource = new DocumentSource();
            exportSource.storage = documentTreeRef;
            VarHandle.storeStoreFence();
            PdfExporter pdfExporter = new PdfExporter(context, exportSource, document.entries, annotationFilter, ExportFactory.getDefaultPaperSize());
            pdfExporter.export(data, fileOutputStream);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ThrowableUtil.closeFinally(fileOutputStream, th);
            }
        }
        fileOutputStream.close();
        if (uri == null) {
            ExportOutput exportOutput = new ExportOutput();
            exportOutput.file = file2;
            exportOutput.title = title;
            exportOutput.kind = target;
            VarHandle.storeStoreFence();
            return exportOutput;
        }
        // Mode "wt" truncates the target, so an earlier, longer document leaves no trailing bytes.
        OutputStream openOutputStream = context.getContentResolver().openOutputStream(uri, "wt");
        if (openOutputStream == null) {
            StringBuilder sb3 = new StringBuilder("Cannot write ");
            sb3.append(uri);
            throw new IOException(sb3.toString());
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file2);
            try {
                // Copies the cached PDF in 8192-byte chunks; the input stream closes before the
                // output stream on every path.
                ByteStreamsKt.copyTo(fileInputStream, openOutputStream, 8192);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    ThrowableUtil.closeFinally(fileInputStream, th);
                }
            }
            fileInputStream.close();
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                ThrowableUtil.closeFinally(openOutputStream, th2);
            }
        }
        openOutputStream.close();
        return ExportSuccess.INSTANCE;
    }
}
