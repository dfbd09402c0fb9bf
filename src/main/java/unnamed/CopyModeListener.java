/*
 * Records which value the user picks for a clashing property while the import is pending.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * The radio button of one value of a clashing property in SetDetailsDialog: checking it records
 * mode as the pick for field of the entry with entryId in the pending import.
 */
public final class CopyModeListener implements CompoundButton.OnCheckedChangeListener {
    public SetDetailsDialog dialog;
    public String entryId;
    public MemberProperty field;
    public Origin mode;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checking one radio button also unchecks the others in its group, and that uncheck fires
        // here too; only the button being turned on records its mode.
        if (!isChecked) {
            return;
        }
        CopyViewModel viewModel = dialog.getViewModel();
        PendingImport pending = (PendingImport) viewModel.pendingEventsView.d();
        // Without a pending import the dialog is about to close, and there is nothing to record.
        if (pending != null) {
            // The pending import read from pendingEventsView is replaced by the one withCopyMode
            // returns, written through pendingEvents.
            viewModel.pendingEvents.g(pending.withCopyMode(entryId, field, mode));
        }
    }
}
