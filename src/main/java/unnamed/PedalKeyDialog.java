/*
 * Shows a prompt naming one pedal action and hands key presses to a PedalKeyListener that holds
 * this dialog and that action. The action arrives as its enum name under the "action" argument, so
 * the dialog must be created with that argument, as PedalRowClickListener does. getHostContext and
 * dismissDialog let the listener reach the context and close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.midenor.notenkladde.R;

/**
 * Asks for the key that is to trigger one pedal action (its name in the "action" argument). The
 * next key pressed while it shows is bound to the action by PedalKeyListener, which then posts
 * the "pedal_key_set" result and closes the dialog.
 */
public final class PedalKeyDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments are set, and valueOf
        // throws when the name is missing or matches no constant.
        PedalAction action = PedalAction.valueOf(requireArguments().getString("action"));
        PedalKeyListener keyListener = new PedalKeyListener();
        keyListener.host = this;
        keyListener.pedalKey = action;
        // The cancel button has no listener of its own, so pressing it only closes the dialog.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(PedalLabels.labelResId(action))
                .setMessage(R.string.pedal_key_prompt)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnKeyListener(keyListener)
                .create();
    }

    public final Context getHostContext() {
        // requireContext throws IllegalStateException once the dialog is no longer attached.
        return requireContext();
    }

    /** Closes the dialog; with allowStateLoss it also closes after the host's state was saved. */
    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
