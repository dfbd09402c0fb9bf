/*
 * Runs when the summary dialog after a copy goes away: it drops the fragment's reference to the
 * dialog and leaves the screen.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import de.midenor.notenkladde.ui.folderimport.FolderImportFragment;

/**
 * Closes the folder import once the summary of a finished copy (CallbackDispatcher kind 11) is
 * dismissed: the copy is done, so the screen goes back to where it was opened from.
 * FolderImportFragment.onDestroyView removes this listener before it dismisses the dialog itself.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public FolderImportFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        FolderImportFragment fragment = this.fragment;
        // Cleared first, so the fragment no longer points at a dialog that is already dismissed.
        fragment.dialog = null;
        // The dialog can outlive the fragment's attachment, so navigation is tried only while the
        // fragment is still added.
        if (fragment.isAdded()) {
            NavHostFragment.findNavController(fragment).navigateUp();
        }
    }
}
