package unnamed;

import android.content.DialogInterface;

/**
 * A button of SetDetailsDialog; kind 1 is Cancel, which drops the pending import's remembered
 * choice for its group (the same as cancelling the dialog).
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
        owner.getViewModel().clearCategory(pending.id);
    }
}
