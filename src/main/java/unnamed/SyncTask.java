/*
 * Runs one save synchronously and records the outcome on itself. It opens the folder as a
 * MetadataStore, takes the view model's current document or else loads the store, turns the linked
 * id strings into EntryIds, and lets resolveState write. A conflict yields the on-disk load and a
 * save the new load; either becomes screen state in shown. Any exception gives Failed with shown
 * null. run returns this, so the caller reads shown and save from the same object.
 */
package unnamed;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Saves the details of one work (SaveDetailsCoroutine, on the IO dispatcher): the edited metadata goes
 * to the entry and the pages of its piece, the linked works are added to its links
 * (TaggedHolder.resolveState), and the library file is reconciled with the one on disk. run fills
 * save with the outcome and shown with the library to show afterwards (null when nothing was
 * saved).
 */
public final class SyncTask {
    /** The library after the save: its load (a) and the library screen's state for it (b). */
    public static final class Shown {
        public final LoadResult a;
        public final LoadedState b;

        public Shown(LoadResult a, LoadedState b) {
            this.a = a;
            this.b = b;
        }
    }

    public final ImageViewModel viewModel;
    /** The library folder. */
    public final Uri folder;
    /** The id of the work. */
    public final String workId;
    public final RawMetadata metadata;
    /** The ids of the works it is to be linked with. */
    public final Set linked;
    public Shown shown;
    public SaveOutcome save;

    public SyncTask(ImageViewModel viewModel, Uri folder, String workId, RawMetadata metadata, Set linked) {
        this.viewModel = viewModel;
        this.folder = folder;
        this.workId = workId;
        this.metadata = metadata;
        this.linked = linked;
    }

    public SyncTask run() {
        try {
            MetadataStore store = new MetadataStore(DocumentFolder.fromTreeUri(viewModel.application, folder));
            LoadResult base = viewModel.getCurrentDocument();
            if (base == null) {
                // Disk is read only when the view model holds no document.
                base = store.load();
            }
            LinkedHashSet linkedIds = new LinkedHashSet();
            for (Object id : linked) {
                // linked must hold Strings; anything else throws ClassCastException, which ends as
                // Failed below.
                linkedIds.add(EntryId.of((String) id));
            }
            DocumentState result = new TaggedHolder(store, (byte) 0).resolveState(workId, metadata, base, linkedIds);
            // On a conflict nothing was written; the library is shown as it is on disk now.
            LoadResult loaded = result instanceof ConflictState ? ((ConflictState) result).state : ((DocumentSaved) result).loaded;
            shown = new Shown(loaded, ImageViewModel.buildState(loaded));
            save = result instanceof ConflictState ? SaveOutcome.Conflict : SaveOutcome.Saved;
        } catch (Exception e) {
            shown = null;
            save = SaveOutcome.Failed;
        }
        return this;
    }
}
