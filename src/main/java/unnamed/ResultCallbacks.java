/*
 * Serves two roles. invoke is the Dispatchable run for kind 0 and needs fragment, item, mapper,
 * holder and task set beforehand. onActivityResult handles only kind 7 and needs owner to be a
 * SetsFragment. A kind 0 object throws IllegalStateException when given an activity result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import de.midenor.notenkladde.ui.sets.SetsFragment;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * What a screen does once a result it waited for is in; kind says which:
 * <ul>
 * <li>0 (made without a kind), the import of a folder (SharedHelpers.reportResult) after its
 * messages were shown: the pieces of the folder (ParsedItem entries of item, an ImportFolder)
 * are offered in the selection dialog (mapper gets the chosen ones, holder runs when none is
 * left), then task opens the folder's sources (UriItem entries) on the import screens;</li>
 * <li>7, the sets list's folder picker (owner, a SetsFragment) returned the folder chosen for the
 * library: the app keeps access to it, stores it as the library folder (FileResolver, the
 * "folder" setting) and loads the sets from it. A cancelled picker (null) changes nothing.</li>
 * </ul>
 */
public final class ResultCallbacks implements ActivityResultCallback, Dispatchable {
    public final byte kind;
    public Object owner;
    public BaseFragment fragment;
    public Object item;
    public Mapper mapper;
    public Dispatchable holder;
    public Dispatchable task;

    public ResultCallbacks() {
        this((byte) 0);
    }

    public ResultCallbacks(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ArrayList pieces = new ArrayList();
        // Only ParsedItem entries are offered for selection; the others stay in item for task.
        for (Object entry : ((ImportFolder) item).entries) {
            if (((ImportEntry) entry).item instanceof ParsedItem) {
                pieces.add(entry);
            }
        }
        SharedHelpers.showSelectionDialog(fragment, pieces, mapper, holder);
        // task is invoked as soon as showSelectionDialog returns.
        task.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (kind != 7) {
            throw new IllegalStateException("No result handling for kind " + kind);
        }
        Uri folder = (Uri) result;
        if (folder == null) {
            return;
        }
        SetsFragment fragment = (SetsFragment) owner;
        Context context = fragment.requireContext();
        // A persistable grant keeps access to the tree across restarts.
        context.getContentResolver().takePersistableUriPermission(folder,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        new FileResolver(context).setFolderUri(folder);
        // Refreshing after the uri is stored lets the view model read from the new folder.
        fragment.getViewModel().refresh();
    }
}
