/*
 * Applies the user's answer about the one pending join held in pending to the view model behind
 * SetDetailsDialog.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.LinkedHashMap;

/**
 * A button of SetDetailsDialog, acting on the pending join shown. Kind 0 (OK) keeps Join as the
 * group's choice and takes the values picked per property into the view model's selections; kind
 * 1 (Cancel) drops the join and restores the group's earlier choice, as cancelling the dialog
 * does.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final byte kind;
    public SetDetailsDialog owner;
    public PendingImport pending;

    public DialogAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CopyViewModel viewModel = owner.getViewModel();
        if (kind == 0) {
            // The earlier choice is forgotten, so the group stays on Join.
            viewModel.categoryActions.remove(EntryId.of(pending.id));
            // A new map is built and assigned rather than the old one changed in place. For a key
            // in both maps, putAll lets the pending copy mode win.
            LinkedHashMap selections = new LinkedHashMap(viewModel.selections);
            selections.putAll(pending.copyModes);
            viewModel.selections = selections;
            // Clears the pending event now that it has been answered.
            viewModel.pendingEvents.g(null);
        } else {
            viewModel.clearCategory(pending.id);
        }
    }
}
