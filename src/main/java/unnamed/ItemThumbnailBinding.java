/*
 * Serves as a general holder whose meaning depends on kind. For layouts it keeps the inflated
 * views, and for screen wiring it keeps collaborators that its methods use to drive import, folder
 * copy and PDF export. The export methods share state through the fields: observe runs first,
 * storing the export source and registering the save launcher. After that, startExport reads
 * source, and saveTo consumes the exporter's pending result.
 */
package unnamed;

/**
 * The views of an inflated layout, or the parts a screen wires together, kept side by side; kind
 * tells which layout or screen part it holds, and only the fields of that kind are set (root is
 * the layout's root view).
 */
public final class ItemThumbnailBinding {
    /**
     * Set once at construction; -1 marks the pair made by the two-argument constructor, and other
     * values name a layout or screen part.
     */
    public final byte kind;
    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object primary;
    public Object secondary;
    public Object firstView;
    public Object secondView;
    public Object view;
    public Object title;
    public Object text;
    public Object image;
    public Object arrow;
    public Object box;
    public Object list;
    public Object container;
    public Object emptyView;
    public Object emptyText;
    public Object searchView;
    public Object menuItem;
    public Object notation;
    public Object fragment;
    public Object owner;
    public Object host;
    public Object target;
    public Object source;
    public Object store;
    public Object callback;
    public Object controller;
    public Object launcher;
    public Object choreographer;

    /**
     * As a thumbnail row that goes back to the pool: its image view (image) shows nothing, so the
     * row shows no stale page until its own bitmap arrives.
     */
    public final void recycle() {
        // The instanceof check also makes this do nothing when image is unset or holds some other
        // kind of object.
        if (image instanceof android.widget.ImageView) {
            ((android.widget.ImageView) image).setImageDrawable(null);
        }
    }

    public ItemThumbnailBinding(byte kind) {
        this.kind = kind;
    }

    /**
     * Binds a collapsible section's header row (kind 20): root and container are the row, title
     * its title and arrow its expand arrow.
     */
    public static ItemThumbnailBinding bind(android.view.View header) {
        // The header's views are looked up by the other binding class and copied over, with the
        // layout serving as both root and container.
        FontSizingSharedPreferencesListener parts = FontSizingSharedPreferencesListener.bind(header);
        ItemThumbnailBinding binding = new ItemThumbnailBinding((byte) 20);
        binding.root = parts.layout;
        binding.container = parts.layout;
        binding.arrow = parts.first;
        binding.title = parts.second;
        return binding;
    }

    /** A pair of collaborators, the first and second part of the holder. */
    public ItemThumbnailBinding(Object first, Object second) {
        this.kind = -1;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores an imported file (the pair made of the library's DocumentFolder, first, and its
     * MetadataStore, second): writes fileName with writer, makes the new entry from the written
     * file's FileSignature (makeEntry) and saves loaded's metadata with the entry added. Gives the
     * entry and the metadata as saved.
     */
    public final Saved store(String fileName, Mapper writer, LoadResult loaded, Mapper makeEntry) throws java.io.IOException {
        DocumentFolder folder = (DocumentFolder) first;
        // The file is written first, so the signature read back below comes from what was written.
        folder.writeFile(fileName, writer::invoke);
        NotebookFileReader reader = new NotebookFileReader();
        reader.folder = folder;
        Saved saved = new Saved();
        // A new reader over the same folder reads the new file back, and makeEntry turns what it
        // read into the entry record.
        saved.entry = (EntryRecord) makeEntry.invoke(reader.readFile(fileName));
        // The existing entries are copied into a new list, so loaded.document keeps its own list;
        // the new entry goes last.
        java.util.ArrayList entries = new java.util.ArrayList(loaded.document.entries);
        entries.add(saved.entry);
        // The result of the save, not loaded, becomes saved.loaded, so callers get metadata that
        // includes the new entry.
        saved.loaded = ((MetadataStore) second).save(Document.copy(loaded.document, entries, 0, null, null, 254));
        return saved;
    }

    /**
     * Ends a folder copy (kind 13: owner is the folder copied from, store the library's
     * MetadataStore, target the library's DocumentSource) once its metadata is committed: writes
     * the annotations the plan carries over (plan.annotations: the new entry's EntryId to its
     * AnnotationSet) into the library and reports the copy done on base.
     */
    public final CompletedCopy finish(FolderImportPlan plan, LoadResult base) {
        DocumentSource annotationTarget = (DocumentSource) target;
        // Each carried-over annotation set is saved under its entry id's value. With an empty map
        // nothing is written and the copy still completes.
        for (Object element : plan.annotations.entrySet()) {
            java.util.Map.Entry annotation = (java.util.Map.Entry) element;
            annotationTarget.saveAnnotations(((EntryId) annotation.getKey()).value, (AnnotationSet) annotation.getValue());
        }
        CompletedCopy done = new CompletedCopy();
        done.base = base;
        return done;
    }

    /**
     * Binds a screen's export flow (the holder made from the fragment and the lazy exporter view
     * model) to the screen's view: pieces tells what the screen would export (kept in source), and
     * each export the exporter hands out (its output) goes to onExported while the owner is
     * started.
     */
    public final void bind(androidx.lifecycle.LifecycleOwner owner, kotlin.jvm.functions.Function0 pieces,
            final kotlin.jvm.functions.Function1 onExported) {
        this.source = pieces;
        // Observing with owner ties delivery to its lifecycle, so an export produced while the
        // screen is stopped arrives once it starts again.
        getExporter().output.observe(owner, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                // The queue is emptied (null) once an export is taken; that is no new export.
                if (value != null) {
                    onExported.invoke(value);
                }
            }
        });
    }

    /**
     * The exporter of a screen that exports (the holder made from the fragment and the lazy
     * exporter view model), fetched on first use.
     */
    public final DocumentExporter getExporter() {
        return (DocumentExporter) ((LazyViewModel) second).getValue();
    }

    /**
     * Wires the export of a screen (the holder made from the fragment, first, and its lazy
     * exporter, second) for owner, the screen's view lifecycle: exportSource gives what the screen
     * exports (a Titled) when startExport asks for the options; the answer of the export dialog
     * ("set_export") runs the export (ChipSelectionListener); a save first asks for the target
     * file (launcher, registered once). Each export the exporter hands out goes to done (bind) and
     * is shown on the screen by CallbackDispatcher 15, anchored to the fragment's view.
     */
    public final void observe(androidx.lifecycle.LifecycleOwner owner, kotlin.jvm.functions.Function0 exportSource,
            final kotlin.jvm.functions.Function1 done) {
        final androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) first;
        bind(owner, exportSource, done);
        // The launcher is registered only once per holder, so observe can run again for a new view
        // lifecycle without registering a second contract.
        if (launcher == null) {
            launcher = fragment.registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.CreateDocument("application/pdf"),
                    new androidx.activity.result.ActivityResultCallback() {
                        @Override
                        public void onActivityResult(Object uri) {
                            // A cancelled picker gives a null uri, which saveTo treats as dropping
                            // the pending export.
                            saveTo((android.net.Uri) uri);
                        }
                    });
        }
        ChipSelectionListener onOptions = new ChipSelectionListener();
        onOptions.target = this;
        // Nothing is left to do once the dialog answered: done follows the export's output.
        onOptions.payload = (Dispatchable) () -> kotlin.Unit.INSTANCE;
        // Keyed to owner, the listener receives the dialog's answer only while that lifecycle is
        // started, and it is removed when the lifecycle is destroyed.
        fragment.getChildFragmentManager().setFragmentResultListener("set_export", owner, onOptions);
        CallbackDispatcher onOutput = new CallbackDispatcher((byte) 15);
        onOutput.target = this;
        // The fragment's view is supplied lazily, so it is read when an export arrives rather than
        // now.
        onOutput.extra = (Dispatchable) fragment::requireView;
        StateObserver outputObserver = new StateObserver((byte) 3);
        outputObserver.callback = onOutput;
        // The output now has two observers, the one added by bind for done and this one for
        // showing the export; each receives the same values.
        getExporter().output.observe(owner, outputObserver);
    }

    /**
     * Asks for the export options (ExportDialogFragment, offering the cover page and the pieces
     * stored as PDF as given) of what the screen exports now; the exporter keeps it until the
     * dialog answers.
     */
    public final void startExport(boolean hasCover, boolean hasPdfs) {
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) first;
        // The source function runs now, so the settings capture what the screen shows when the
        // dialog opens; source must already have been set by bind or observe.
        getExporter().settings = (Titled) ((kotlin.jvm.functions.Function0) source).invoke();
        android.os.Bundle arguments = new android.os.Bundle();
        // The two flags reach the dialog through its arguments, so they survive the dialog being
        // recreated.
        arguments.putBoolean("has_cover", hasCover);
        arguments.putBoolean("has_pdfs", hasPdfs);
        ExportDialogFragment dialog = new ExportDialogFragment();
        dialog.setArguments(arguments);
        dialog.show(fragment.getChildFragmentManager(), "export");
    }

    /**
     * The target file picked for a save: the export waiting in the exporter (progress: the
     * source and its options) is written there; with no file picked it is dropped.
     */
    public final void saveTo(android.net.Uri uri) {
        DocumentExporter exporter = getExporter();
        ExportResult waiting = exporter.progress;
        // The pending export is cleared before the checks, so a cancelled pick or a second call
        // finds nothing and cannot write it twice.
        exporter.progress = null;
        if (uri == null || waiting == null) {
            return;
        }
        // The write runs as a coroutine in the exporter's scope, targeting a save to the picked
        // uri.
        SharedHelpers.launchCoroutine(MathsKt.scopeOf(exporter), null, new ExtractCoroutine(exporter, (Titled) waiting.first,
                (PdfExportOptions) waiting.second, ExportTarget.Save, uri, null), 3);
    }
}
