/*
 * One listener class serves three buttons of the sets screen, and kind picks which one; owner must
 * be the SetsFragment before any click.
 */
package unnamed;

import android.view.View;

import de.midenor.notenkladde.ui.sets.SetsFragment;

/**
 * The buttons of the sets list (SetsFragment, owner); kind says which: 0 the add button asks for
 * the name of a new set, 1 the message button opens the folder picker to choose the library
 * folder, 2 the message button loads the sets again after a failed read.
 */
public final class ClickHandlers implements View.OnClickListener {
    public final byte kind;
    public Object owner;

    public ClickHandlers(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if owner is anything other than a SetsFragment.
        SetsFragment fragment = (SetsFragment) owner;
        switch (kind) {
            case 0:
                fragment.askNewSet();
                return;
            case 1:
                // The picker starts wherever the system likes: no folder is suggested.
                fragment.folderPicker.launch(null);
                return;
            // Every kind other than 0 or 1 ends up here, so kind 2 and unknown values alike reload
            // the sets.
            default:
                fragment.getViewModel().refresh();
        }
    }
}
