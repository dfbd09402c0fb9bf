/*
 * Decides how a dialog with input closes: it asks primaryAction whether there are changes, and
 * only then shows a question before cancelling. dialog, primaryAction and secondaryAction must all
 * be set before requestClose runs.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.midenor.notenkladde.R;

import kotlin.jvm.functions.Function0;

/**
 * Kind 5: the guard of a dialog with input (ThrowableUtil.setupDialog). A back press or a tap
 * outside the dialog closes it at once while primaryAction (whether the input differs from what
 * the dialog opened with, a Boolean) says false; otherwise the user is asked first, and on
 * "Discard" secondaryAction runs before the dialog closes.
 */
public final class FileResolverRequest {
    public final byte kind;
    public AlertDialog dialog;
    public Function0 primaryAction;
    public Function0 secondaryAction;

    public FileResolverRequest(byte kind) {
        this.kind = kind;
    }

    public final void requestClose() {
        // Any result other than Boolean.TRUE, null included, counts as unchanged and closes the
        // dialog at once.
        if (!Boolean.TRUE.equals(primaryAction.invoke())) {
            dialog.cancel();
            return;
        }
        // "Keep editing" has no listener, so it only closes the question and leaves the input
        // dialog open.
        new MaterialAlertDialogBuilder(dialog.getContext())
                .setMessage(R.string.discard_changes_question)
                .setPositiveButton(R.string.discard_changes, (confirm, which) -> {
                    secondaryAction.invoke();
                    // cancel rather than dismiss, so the dialog's cancel handling runs on both
                    // closing paths.
                    dialog.cancel();
                })
                .setNegativeButton(R.string.keep_editing, null)
                .show();
    }
}
