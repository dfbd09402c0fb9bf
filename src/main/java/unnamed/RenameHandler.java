/*
 * Turns any click reaching this listener into one call of action, whatever the button or dialog.
 * action must be set before a click.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The confirm button of a dialog that asks before acting (AnnotationDialogs.showRename): a click
 * runs action.
 */
public final class RenameHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public Dispatchable action;

    public RenameHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.action.invoke();
    }
}
