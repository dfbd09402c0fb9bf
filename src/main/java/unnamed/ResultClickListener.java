/*
 * A dismiss listener whose fragment and callback must be set before the dialog closes; onDismiss
 * treats both kinds the same.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Continues an import once its dialog goes away: kind 0 after the selection dialog, kind 1 after
 * the summary of a folder's errors. callback runs only while fragment is still added, so a dialog
 * dismissed as its screen closes doesn't carry on the import.
 */
public final class ResultClickListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public BaseFragment fragment;
    public Dispatchable callback;

    public ResultClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // isAdded is checked at dismiss time, not when the listener was made.
        if (fragment.isAdded()) {
            callback.invoke();
        }
    }
}
