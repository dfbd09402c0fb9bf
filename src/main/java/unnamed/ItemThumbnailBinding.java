package unnamed;

/**
 * The views of an inflated layout, or the parts a screen wires together, kept side by side; kind
 * tells which layout or screen part it holds, and only the fields of that kind are set (root is
 * the layout's root view).
 */
public final class ItemThumbnailBinding {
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
     * Ends a folder copy (kind 13: owner is the folder copied from, store the library's
     * MetadataStore, target the library's DocumentSource) once its metadata is committed: writes
     * the annotations the plan carries over (plan.annotations: the new entry's EntryId to its
     * AnnotationSet) into the library and reports the copy done on base.
     */
    public final CompletedCopy finish(FolderImportPlan plan, LoadResult base) {
        DocumentSource annotationTarget = (DocumentSource) target;
        for (Object element : plan.annotations.entrySet()) {
            java.util.Map.Entry annotation = (java.util.Map.Entry) element;
            annotationTarget.saveAnnotations(((EntryId) annotation.getKey()).value, (AnnotationSet) annotation.getValue());
        }
        CompletedCopy done = new CompletedCopy();
        done.base = base;
        return done;
    }

    /**
     * The exporter of a screen that exports (the holder made from the fragment and the lazy
     * exporter view model), fetched on first use.
     */
    public final DocumentExporter getExporter() {
        return (DocumentExporter) ((LazyViewModel) second).getValue();
    }
}
