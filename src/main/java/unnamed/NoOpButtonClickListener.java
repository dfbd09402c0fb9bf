/*
 * Do-nothing action that serves both as a Kotlin () -> Unit and as a dialog button listener.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;

/**
 * An action that does nothing, for dialogs whose guard against losing unsaved input needs no
 * extra step when the user confirms leaving (ThrowableUtil.setupDialog) and for buttons that only
 * close their dialog. kind records which dialog made it.
 */
public final class NoOpButtonClickListener implements Dispatchable, DialogInterface.OnClickListener {
    public final byte kind;

    public NoOpButtonClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Returns Unit, the value a Kotlin () -> Unit must return.
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
