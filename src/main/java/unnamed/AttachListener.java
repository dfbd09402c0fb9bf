/*
 * Serves several screen parts through one class, chosen by kind. Only onActivityResult has
 * behaviour, and it handles the folder picker of kind 1: it keeps access to the picked folder,
 * stores the folder, then reloads the library. It reads only fragment, so it works only for kind
 * 1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import de.midenor.notenkladde.ui.files.FilesFragment;

/**
 * A listener a screen part hands out; kind says whose, and only that kind's fields are set:
 * <ul>
 * <li>1: the library screen's folder picker (fragment): a picked folder becomes the library
 * folder (the app keeps access to it, and it is stored as "folder" in the "settings"
 * preferences), and the library is read from it; a cancelled picker changes nothing;</li>
 * <li>2: an ink session's view (view);</li>
 * <li>3: a dialog's window insets handler (target), also the host a TouchExplorationListener
 * reads its input state from.</li>
 * </ul>
 */
public final class AttachListener implements ActivityResultCallback {
    public final byte kind;
    public FilesFragment fragment;
    public View view;
    public Object target;

    public AttachListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri folder = (Uri) result;
        // A null result means the picker was closed without a choice.
        if (folder == null) {
            return;
        }
        // requireContext throws if the fragment is no longer attached when the result arrives.
        Context context = fragment.requireContext();
        // Taking a persistable grant for both reading and writing keeps access to the folder after
        // the app restarts.
        context.getContentResolver().takePersistableUriPermission(folder,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        AppPreferences preferences = new AppPreferences(context, (byte) 2);
        preferences.preferences.edit().putString("folder", folder.toString()).apply();
        // Refreshes only after the new folder is saved, so the reload reads the folder just
        // picked.
        fragment.getViewModel().refresh();
    }
}
