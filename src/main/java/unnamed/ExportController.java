/*
 * Connects a screen's ink surfaces with the library folder. prepare loads each entry's strokes and
 * installs them with an empty history. Each edit method builds a Mapper over a stroke list,
 * store.commitChanges applies it and reports which ids changed, and submit queues those entries
 * for saving on an IO dispatcher that runs one task at a time. Layer edits first change the
 * in-memory LoadResult, then reconcile it with the metadata store in the background and put the
 * saved result in place on the main thread. Failures of background work are posted to queue, and
 * every change ends in notifyChanged.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * The annotations (ink) of the entries a screen shows, for its view model: the strokes of each
 * entry with their undo history (store), the library's annotation layers, the layer new strokes
 * go to, and how annotations are shown (getSettings). Edits come in as the ids that
 * store.commitChanges reports (submit): those entries are written back to the library folder one
 * save after the other, and onChanged is told on the main thread after every change.
 */
public final class ExportController {
    public final Application application;
    public final CoroutineScope scope;
    /** Runs the writes to the library folder, one at a time and in the order they were made. */
    public final CoroutineDispatcher executor;
    /** The strokes of each prepared entry (EntryId to AnnotationSet) with their undo history. */
    public final TaggedHolder store;
    /** The prepared entries (EntryId). */
    public Set selection = Collections.emptySet();
    /**
     * The prepared entries whose annotations could not be read: they show no strokes, edits of a
     * layer leave their files as they are, and only clearing all annotations overwrites them.
     */
    public Set excluded = Collections.emptySet();
    /** Reads and writes the entries' annotation files; null until prepared. */
    public DocumentSource source;
    /** The library's metadata, which holds the annotation layers; null until prepared. */
    public MetadataStore metadataStore;
    /**
     * The metadata load that layer edits start from; a layer edit replaces it at once, and the
     * load returned by the background save replaces it again.
     */
    public LoadResult load;
    /** The id of the layer new strokes go to; null for the null layer. */
    public String selectedLayer;
    /** Told on the main thread after every change of strokes, layers or selected layer. */
    public Dispatchable onChanged;
    /** Results of the writes to the folder that the screen reports; it completes each one shown. */
    public final ExportQueue queue = new ExportQueue();
    /**
     * The views of the annotation choice of an export (ViewFontUtils.bindSelectionRow): the main
     * check box, the check box and label of its sub-option, and the row's own check box.
     */
    public Object mainCheckBox;
    public Object subCheckBox;
    public Object subLabel;
    public Object rowCheckBox;

    /**
     * Bound to the main looper; used to hand saved loads back and to deliver onChanged when it is
     * called from another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExportController(Application application, CoroutineScope scope) {
        // getClass() serves as a null check: a null argument throws NullPointerException here
        // rather than later.
        application.getClass();
        scope.getClass();
        this.application = application;
        this.scope = scope;
        // limitedParallelism(1) gives a view of the shared IO pool that runs at most one task at a
        // time, so writes to the folder never overlap.
        this.executor = Dispatchers.getIO().limitedParallelism(1, null);
        this.store = new TaggedHolder(new LinkedHashMap());
    }

    /**
     * Loads the annotations of entries (EntryId) from folder, with the layers of the library's
     * document load (read through metadataStore). Called off the main thread; starts a fresh undo
     * history and tells nobody: the caller shows the state it prepares.
     */
    public final void prepare(DocumentFolder folder, MetadataStore metadataStore, LoadResult load, Set entries) {
        DocumentSource source = new DocumentSource(folder);
        LinkedHashMap loaded = new LinkedHashMap();
        LinkedHashSet unreadable = new LinkedHashSet();
        // All files are read before the lock is taken; only the swap of the results is
        // synchronized.
        for (Object id : entries) {
            EntryId entryId = (EntryId) id;
            AnnotationSet annotations;
            try {
                annotations = source.loadAnnotations(entryId.value);
            } catch (Exception e) {
                // An unreadable file shows as no strokes and is not written over by layer edits.
                annotations = new AnnotationSet();
                unreadable.add(entryId);
            }
            loaded.put(entryId, annotations);
        }
        // source, the metadata, the history, selection and excluded are replaced together under
        // the controller's own lock.
        synchronized (this) {
            this.source = source;
            this.metadataStore = metadataStore;
            this.load = load;
            EditHistory history = (EditHistory) store.payload;
            history.entries = loaded;
            // Undo and redo steps are dropped along with the previous entries, so undo cannot
            // reach back past a prepare.
            history.undoHistory.clear();
            history.redoHistory.clear();
            // Copied into a new set, so later changes to the caller's set do not reach the
            // selection.
            this.selection = new LinkedHashSet(entries);
            this.excluded = unreadable;
        }
    }

    /** The library's annotation layers (InkLayer), in stored order; none until prepared. */
    public final List getLayers() {
        LoadResult load = this.load;
        // load is read once into a local, so the null check and the use see the same value.
        return load == null ? Collections.emptyList() : load.document.annotationLayers;
    }

    /**
     * The layers (LayerId, null for strokes on no known layer) that hold strokes of entry, in the
     * order of the strokes.
     */
    public final List layersOf(String entry) {
        // Built from the current layers with an empty set and null; only its layerOf is used here.
        LayerFilter filter = new LayerFilter(getLayers(), Collections.emptySet(), null);
        LinkedHashSet layers = new LinkedHashSet();
        for (Object stroke : store.findEntry(entry).strokes) {
            String layer = filter.layerOf((InkStroke) stroke);
            // The LinkedHashSet drops repeats and keeps the order in which layers are first seen.
            // Example: strokes on A, on no layer, on A and on B give [A, null, B].
            layers.add(layer != null ? LayerId.of(layer) : null);
        }
        return new ArrayList(layers);
    }

    /** How annotations are shown now, read from the "settings" preferences on every call. */
    public final ExportSettings getSettings() {
        SharedPreferences preferences = application.getSharedPreferences("settings", 0);
        // When the key is missing, annotations count as shown.
        boolean shown = preferences.getBoolean("annotations_shown", true);
        // Preferences are read on every call and nothing is cached, so a change to them shows on
        // the next call.
        return new ExportSettings(shown, getLayers(), new AppPreferences(application, (byte) 2).getHiddenLayers(), selectedLayer);
    }

    /** Picks the strokes a page draws under the current settings. */
    public final AnnotationMapper annotationMapper() {
        // A new mapper on each call, fixed to the settings as they are at that moment.
        return new AnnotationMapper(getSettings());
    }

    /**
     * Adds layer to the library's layers: shown at once, and written to the metadata document in
     * the background.
     */
    public final void add(InkLayer layer) {
        // A snapshot of load: it is both the document that gets edited and the on-disk state that
        // reconcile compares against.
        LoadResult load = this.load;
        if (load == null) {
            // Before prepare there is no document to change, so the call is only logged.
            ErrorLogUtilsKt.report("No annotation layers before the annotations are loaded: ", layer);
            return;
        }
        Document document = load.document;
        // Works on a copy, so the list in the current document is never changed.
        ArrayList layers = new ArrayList(document.annotationLayers);
        layers.add(layer);
        // Only the layers change (bit 3 of keep cleared).
        final Document changed = Document.copy(document, null, 0, layers, null, 0xff & ~8);
        // The in-memory load changes before the write starts, so the new layer shows at once.
        this.load = new LoadResult(changed, load.kind, load.contentHash, load.otherMetadataFiles);
        final MetadataStore metadataStore = this.metadataStore;
        final LoadResult onDisk = load;
        executor.dispatch(EmptyCoroutineContext.INSTANCE, new Runnable() {
            @Override
            public void run() {
                try {
                    LoadResult saved = ListItemUpdater.extractLoad(metadataStore.reconcile(changed, onDisk));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The reconciled load is stored on the main thread, and then listeners
                            // are told a second time.
                            ExportController.this.load = saved;
                            notifyChanged();
                        }
                    });
                } catch (Exception e) {
                    // A failed save leaves the edited in-memory load in place and reports the
                    // exception through queue.
                    queue.post(e);
                }
            }
        });
        // Tells onChanged at once for the in-memory change; a second notice follows if the save
        // succeeds.
        notifyChanged();
    }

    /**
     * Removes layer from the library's layers, as add adds one: gone at once, and written to the
     * metadata document in the background. Its strokes stay, now on no known layer; when it was
     * the layer new strokes go to, the null layer takes its place.
     */
    public final void remove(InkLayer layer) {
        LoadResult load = this.load;
        if (load == null) {
            ErrorLogUtilsKt.report("No annotation layers before the annotations are loaded: ", layer);
            return;
        }
        Document document = load.document;
        ArrayList layers = new ArrayList(document.annotationLayers);
        // A layer that is not in the list, by equals, changes nothing: there is no save and no
        // notice.
        if (!layers.remove(layer)) {
            return;
        }
        // equals is called on layerId, so a null selectedLayer simply fails the test.
        if (layer.layerId.equals(selectedLayer)) {
            selectedLayer = null;
        }
        // Same mask as in add: only the layer list is replaced.
        final Document changed = Document.copy(document, null, 0, layers, null, 0xff & ~8);
        this.load = new LoadResult(changed, load.kind, load.contentHash, load.otherMetadataFiles);
        final MetadataStore metadataStore = this.metadataStore;
        final LoadResult onDisk = load;
        executor.dispatch(EmptyCoroutineContext.INSTANCE, new Runnable() {
            @Override
            public void run() {
                try {
                    LoadResult saved = ListItemUpdater.extractLoad(metadataStore.reconcile(changed, onDisk));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ExportController.this.load = saved;
                            notifyChanged();
                        }
                    });
                } catch (Exception e) {
                    queue.post(e);
                }
            }
        });
        notifyChanged();
    }

    /**
     * Puts strokes of entry at new places (LyricsFragment's pinAnew): moved maps a stroke (InkStroke)
     * to the stroke pinned anew; the other strokes stay. A change goes into the undo history and is
     * written like any other edit.
     */
    public final void pinAnew(String entry, final Map moved) {
        // An empty map would change no stroke, so no commit and no write take place.
        if (moved.isEmpty()) {
            return;
        }
        submit(store.commitChanges(Collections.singleton(EntryId.of(entry)), null, new Mapper() {
            @Override
            public Object invoke(Object value) {
                ArrayList strokes = new ArrayList();
                for (Object stroke : (List) value) {
                    // Looked up by the stroke's equals and hashCode; strokes that are not in moved
                    // keep their place, and the count and order stay the same.
                    Object replacement = moved.get(stroke);
                    strokes.add(replacement != null ? replacement : stroke);
                }
                return strokes;
            }
        }));
    }

    /** Makes layerId the layer new strokes go to (null: the null layer). */
    public final void select(String layerId) {
        // Notifies even when the value has not changed.
        this.selectedLayer = layerId;
        notifyChanged();
    }

    /**
     * Writes the entries that store.commitChanges reports as changed (EntryId; none when nothing
     * changed) to the folder, in the background, and tells onChanged.
     */
    public final void submit(Set changed) {
        // When nothing changed, nothing is written and nobody is told.
        if (changed.isEmpty()) {
            return;
        }
        // Taken now, so a write that starts late still goes to the source that was current when it
        // was submitted.
        final DocumentSource source = this.source;
        final LinkedHashMap toWrite = new LinkedHashMap();
        for (Object id : changed) {
            EntryId entryId = (EntryId) id;
            // An unreadable file is written over only when it is emptied (clearing all).
            if (excluded.contains(entryId) && !store.findEntry(entryId.value).strokes.isEmpty()) {
                continue;
            }
            toWrite.put(entryId, store.findEntry(entryId.value));
        }
        executor.dispatch(EmptyCoroutineContext.INSTANCE, new Runnable() {
            @Override
            public void run() {
                // Each entry is saved separately; a failure is reported and the loop carries on
                // with the next entry.
                for (Object element : toWrite.entrySet()) {
                    Map.Entry entry = (Map.Entry) element;
                    try {
                        source.saveAnnotations(((EntryId) entry.getKey()).value, (AnnotationSet) entry.getValue());
                    } catch (Exception e) {
                        // Reported to the screen; the strokes stay in store and go with the next save.
                        queue.post(e);
                    }
                }
            }
        });
        // onChanged is told as soon as the write is queued, before it has finished.
        notifyChanged();
    }

    /**
     * Adds a stroke drawn on a page of entry: a stroke on no layer goes to the selected layer;
     * pageSize, when given, is the written page size the strokes are drawn against from now on.
     */
    public final void request(String entry, InkStroke stroke, PageSize pageSize) {
        // Only a stroke with no layer of its own, drawn while a layer is selected, is moved onto
        // that layer; any other stroke is added as drawn.
        final InkStroke added = stroke.layer == null && selectedLayer != null
                ? InkStroke.copy(stroke, null, null, selectedLayer, 0x11)
                : stroke;
        // Appends to a copy, so the list passed to the mapper is never changed.
        Mapper append = strokes -> {
            ArrayList next = new ArrayList((List) strokes);
            next.add(added);
            return next;
        };
        submit(store.commitChanges(Collections.singleton(EntryId.of(entry)), pageSize, append));
    }

    /**
     * Rewrites the strokes of each of entryIds (EntryId each) with mapper, as one change (an
     * erase across the visible pages).
     */
    public final void requestAll(Set entryIds, Mapper mapper) {
        // All the entries go into one commitChanges call, and the caller's mapper is applied to
        // each entry's stroke list.
        submit(store.commitChanges(entryIds, null, mapper));
    }

    /**
     * Puts the re-anchored strokes of entry in place of the strokes they were made from
     * (replacements: InkStroke to InkStroke, DispatchCoroutine kind 3, once the score is laid out).
     */
    public final void emit(String entry, Map replacements) {
        // Unlike pinAnew, an empty map is not skipped: the mapper then returns an equal copy of
        // the list.
        Mapper replace = strokes -> {
            ArrayList next = new ArrayList();
            for (Object stroke : (List) strokes) {
                Object replacement = replacements.get(stroke);
                next.add(replacement != null ? replacement : stroke);
            }
            return next;
        };
        submit(store.commitChanges(Collections.singleton(EntryId.of(entry)), null, replace));
    }

    /**
     * What an annotation layer on a page of entry reports (AnnotationListener): kind 1, a stroke
     * drawn, is added to the entry as the ink stroke it is (see toInkStroke); kind 0, an erase,
     * puts the strokes the surface holds after erasing (cohort.strokes, ResolvedInput each) in
     * place of the entry's strokes that the surface showed (the keys of cohort.strokeMap).
     */
    public final void applyStrokes(String entry, StrokeAction action) {
        // Each drawn stroke goes through request on its own, so there is one commit per stroke, in
        // the order the surface reports them.
        if (action.kind == 1) {
            for (Object drawn : action.strokes) {
                request(entry, toInkStroke((androidx.ink.strokes.d) drawn, action.group), null);
            }
            return;
        }
        // Any kind other than 1 is handled as an erase; without a cohort nothing happens.
        if (action.cohort != null) {
            submit(store.commitChanges(Collections.singleton(EntryId.of(entry)), null, eraseMapper(action.cohort)));
        }
    }

    /**
     * Maps an entry's strokes to those after the erase of cohort: the strokes the surface showed
     * (keys of cohort.strokeMap) give way, where the first of them stood, to the strokes left of
     * their groups after erasing (cohort.strokes, ResolvedInput each, in surface order); a list
     * with no stroke shown comes back as it is.
     */
    public static Mapper eraseMapper(final PendingCohort cohort) {
        return strokes -> {
            // An IdentityHashMap, so groups are matched by identity, both here and in the later
            // containsKey on left.target.
            java.util.Map groups = new java.util.IdentityHashMap();
            for (Object stroke : (List) strokes) {
                if (cohort.strokeMap.containsKey(stroke)) {
                    groups.put(cohort.strokeMap.get(stroke), Boolean.TRUE);
                }
            }
            if (groups.isEmpty()) {
                // No stroke of this entry was shown, so the same list object comes back.
                return strokes;
            }
            ArrayList next = new ArrayList();
            boolean placed = false;
            // Example: strokes [a, s1, b, s2], where s1 and s2 were shown in group g and one
            // survivor x of g is left, become [a, x, b]; the survivors take s1's place and s2 is
            // dropped.
            for (Object stroke : (List) strokes) {
                if (!cohort.strokeMap.containsKey(stroke)) {
                    next.add(stroke);
                } else if (!placed) {
                    for (Object item : cohort.strokes) {
                        ResolvedInput left = (ResolvedInput) item;
                        // Survivors of groups this entry did not show are skipped, so an erase
                        // across pages puts each group's leftovers only into the entry that held
                        // the group.
                        if (groups.containsKey(left.target)) {
                            next.add(left.source);
                        }
                    }
                    placed = true;
                }
            }
            return next;
        };
    }

    /**
     * The stroke record of a finished ink stroke drawn in group, as AnnotationGrouper.createStroke
     * makes the ink stroke of one: its inputs (in stroke units) are the points, with their pressure
     * where known, its brush gives colour and width; it is anchored to what the group is and lies
     * on no layer (request puts it on the selected one).
     */
    public static InkStroke toInkStroke(androidx.ink.strokes.d stroke, StrokeGroup group) {
        ArrayList points = new ArrayList();
        androidx.ink.strokes.StrokeInput input = new androidx.ink.strokes.StrokeInput();
        for (int i = 0; i < stroke.c_2.a(); i++) {
            stroke.c_2.c(i, input);
            // Negative values of f become null; zero and above are stored as they are.
            points.add(new InkPoint(input.a, input.b, input.f >= 0.0f ? Float.valueOf(input.f) : null, (Shape) null));
        }
        // Color.toArgb(long) turns a packed colour long into an sRGB ARGB int.
        int color = android.graphics.Color.toArgb(stroke.b.c);
        // group.anchor is cast to Anchor, so a group whose anchor is not an Anchor throws
        // ClassCastException.
        return new InkStroke((Anchor) group.anchor, AnnotationLayer.defaultBrushType, color, stroke.b.a(), points, null, Collections.emptyMap());
    }

    /** Tells onChanged, on the main thread. */
    public final void notifyChanged() {
        // Read once, so the listener cannot change between the check and the call.
        final Dispatchable listener = this.onChanged;
        if (listener == null) {
            return;
        }
        // On the main thread the listener runs before the calling method returns; from any other
        // thread the call is posted to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.invoke();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.invoke();
                }
            });
        }
    }
}
