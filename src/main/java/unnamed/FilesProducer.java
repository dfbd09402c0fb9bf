/*
 * Implements both a no-argument and a one-argument function, so one class supplies the screen's
 * lazy values and a callback for the export controller. kind picks the branch in invoke(), while
 * invoke(Object) ignores kind and always clears the selection. Every branch reads the screen
 * through fragment, which must be set before the first call.
 */
package unnamed;

import de.midenor.notenkladde.ui.files.FilesFragment;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the library screen (FilesFragment) makes on demand; kind says which:
 * <ul>
 * <li>0: for the export controller, the pieces to export: the ids (EntryId) of the selection, or
 * none without a selection;</li>
 * <li>1: for the export controller, once an export was handed over: the selection ends;</li>
 * <li>2: the grid adapter (FileListAdapter), its card clicks routed to the screen;</li>
 * <li>3: the screen's layout preference (list or grid), kept under "files".</li>
 * </ul>
 */
public final class FilesProducer implements Function0, Mapper {
    public final byte kind;
    public FilesFragment fragment;

    public FilesProducer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        FilesFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                Event selection = (Event) fragment.getViewModel().selection.getValue();
                // Without a selection this returns the shared empty list rather than null, so the
                // export receives no pieces instead of failing.
                return selection != null ? selection.ids : EmptyLists.INSTANCE;
            }
            case 2: {
                FileListAdapter adapter = new FileListAdapter(FileListAdapter.DIFF_CALLBACK);
                // The grid routes its clicks the way the list rows do: open, edit, search a tag,
                // delete, and open two pieces together.
                adapter.onFileClick = new CallbackRouter(1, fragment, FilesFragment.class, "open",
                        "open(Lde/midenor/notenkladde/files/FileListItem;)V", 0, (byte) 10);
                // The adapter's field names differ from what they receive: onTagClick edits,
                // onMenuClick shows the pieces of a tag, and onFolderClick asks to confirm
                // deletion.
                adapter.onTagClick = new CallbackRouter(1, fragment, FilesFragment.class, "edit",
                        "edit(Lde/midenor/notenkladde/files/FileListItem;)V", 0, (byte) 11);
                adapter.onMenuClick = new CallbackRouter(1, fragment, FilesFragment.class, "showTagged",
                        "showTagged-T2vWII0(Ljava/lang/String;)V", 0, (byte) 12);
                adapter.onFolderClick = new CallbackRouter(1, fragment, FilesFragment.class, "confirmDelete",
                        "confirmDelete(Lde/midenor/notenkladde/files/FileListItem;)V", 0, (byte) 13);
                adapter.fileSorter = new LocaleFormatter(2, fragment, FilesFragment.class, "openTogether",
                        "openTogether(Lde/midenor/notenkladde/files/FileListItem;Lde/midenor/notenkladde/files/FileListItem;)V",
                        0, (byte) 1);
                adapter.thumbnailCache = fragment.getViewModel().getImageCache();
                // Cards whose tag row is expanded; none at first.
                adapter.selectedTags = new LinkedHashSet();
                // The fence keeps the field writes above from being reordered after the adapter is
                // handed out, so a thread that receives the adapter sees them set.
                VarHandle.storeStoreFence();
                return adapter;
            }
            case 3:
                // Needs the fragment attached, since requireContext throws IllegalStateException
                // otherwise; each call makes a new SetsSettings.
                return new SetsSettings(fragment.requireContext(), "files");
            default:
                // Kind 1 has no no-argument value and ends here too, like any unknown kind.
                ThrowHelper.failEmpty();
                return null;
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 1: the export was handed over, so the pieces stay as they are but unselected.
        fragment.getViewModel().selection.setValue(null);
        return Unit.INSTANCE;
    }
}
