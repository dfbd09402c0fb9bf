/*
 * Handles four launcher results in one class, chosen by kind and acting on the CaptureFragment in
 * fragment, which must be set before a result arrives. Kind 0 moves the capture's
 * PlacementController to a preview or resets it, then saves state. Kind 1 keeps read and write
 * access to the folder and writes it to preferences. Kind 2 reports the file count, then starts
 * the import. Any other kind navigates to folder import with the uri as its source argument.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.capture.CaptureFragment;

/**
 * The results the capture screen waits for; kind says which:
 * <ul>
 * <li>0: the camera returned (true when it wrote the photo): a written photo of the capture in
 * progress is corrected and shown as the preview; otherwise, or when the preview fails, the
 * capture starts over;</li>
 * <li>1: a folder was picked for the library: the app keeps access to it and stores it as the
 * library folder, which onResume then picks up;</li>
 * <li>2: files were picked to import: their count is shown and they are imported;</li>
 * <li>3: a folder was picked to import from: the folder import screen opens with it.</li>
 * </ul>
 * A cancelled picker (null or no files) changes nothing.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final byte kind;
    public CaptureFragment fragment;

    public ResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        CaptureFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                CaptureViewModel viewModel = fragment.getCaptureViewModel();
                PlacementController controller = viewModel.captureState;
                // The camera result applies only while a capture waits for its photo; otherwise it
                // is ignored.
                if (!(controller.state instanceof Capturing)) {
                    return;
                }
                Capturing capturing = (Capturing) controller.state;
                // A false or null result skips rendering, so preview stays null and the capture
                // resets below.
                ExportResult preview = Boolean.TRUE.equals(result) ? viewModel.renderPreview(capturing.photo, null) : null;
                if (preview != null) {
                    // preview.first is the corrected photo; the placement carries over from the
                    // capture.
                    controller.state = new PreviewState(capturing.photo, (CorrectedPhoto) preview.first, capturing.placement, null);
                    viewModel.actionFlow.setValue(preview.second);
                } else {
                    // Dispatching ResetAction deletes the unused photo file and returns to a fresh
                    // save state.
                    controller.dispatch(ResetAction.INSTANCE);
                }
                // Saves on both paths, after the state was replaced.
                viewModel.saveState();
                return;
            }
            case 1: {
                Uri folder = (Uri) result;
                if (folder == null) {
                    return;
                }
                Context context = fragment.requireContext();
                // A persistable grant keeps access to the tree after the app restarts; without it
                // the stored uri could no longer be opened later.
                context.getContentResolver().takePersistableUriPermission(folder,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                AppPreferences preferences = new AppPreferences(context, (byte) 2);
                preferences.preferences.edit().putString("folder", folder.toString()).apply();
                return;
            }
            case 2: {
                List uris = (List) result;
                if (uris == null || uris.isEmpty()) {
                    return;
                }
                FileCountUpdate countUpdate = new FileCountUpdate();
                countUpdate.count = uris.size();
                // The count is emitted before importFiles is called.
                fragment.getImportViewModel().emitSnapshot(countUpdate);
                fragment.getScanViewModel().importFiles(uris, false);
                return;
            }
            default: {
                Uri folder = (Uri) result;
                if (folder == null) {
                    return;
                }
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_folder_import,
                        CommonUtils2.toBundle(new ExportResult("source", folder.toString())));
            }
        }
    }
}
