/*
 * Publishes null as the item edit dialog's pending result when its negative button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The negative ("Cancel") button of the set-list item edit dialog (kind 3): drops the pending
 * DetailState, as cancelling the dialog does; the dialog closes itself after the click. owner must
 * be set before the click.
 */
public final class DialogButtonHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public ItemEditDialogFragment owner;

    public DialogButtonHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DetailStateObserver returns early on null, so the chips are left as they are.
        owner.getViewModel().mutableResult.g(null);
    }
}
