/*
 * Reacts to values that the folder import view model emits; fragment must be set before the first
 * call. Null values are ignored. Kind 0 opens the details dialog under a fixed tag. Any other kind
 * treats the value as a string resource id, shows it in a long snackbar and then sets the view
 * model's messages to null.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

import de.midenor.notenkladde.ui.folderimport.FolderImportFragment;

import kotlin.Unit;

/**
 * What the folder import screen does when its view model reports; kind says which:
 * <ul>
 * <li>0: a join is pending (a PendingImport): the dialog that picks the joined piece's details
 * (SetDetailsDialog) opens, once; it reads the pending join itself;</li>
 * <li>1: a message (a string resource): it is shown in a snackbar, once, and then cleared.</li>
 * </ul>
 */
public final class FolderChangeListener implements Mapper {
    public static final String JOIN_DIALOG_TAG = "join_details";

    public final byte kind;
    public FolderImportFragment fragment;

    public FolderChangeListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        FolderImportFragment fragment = this.fragment;
        if (value == null) {
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            // The tag lookup keeps a second dialog from opening when the pending join is delivered
            // again while the first dialog is still shown.
            if (fragment.getChildFragmentManager().findFragmentByTag(JOIN_DIALOG_TAG) == null) {
                new SetDetailsDialog().show(fragment.getChildFragmentManager(), JOIN_DIALOG_TAG);
            }
            return Unit.INSTANCE;
        }
        Snackbar.make(fragment.requireView(), ((Number) value).intValue(), Snackbar.LENGTH_LONG).show();
        // Clearing the message means it is not shown again if the observer is called anew with the
        // old value.
        fragment.getViewModel().messages.g(null);
        return Unit.INSTANCE;
    }
}
