/*
 * Deletes the piece a confirmation dialog was built for when its delete button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import de.midenor.notenkladde.ui.files.FilesFragment;

/**
 * The delete button of the library's delete confirmation (FilesFragment.showDeleteDialog): the
 * piece the dialog was built for is deleted from the library.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public FilesFragment fragment;
    public FragmentWrapper item;

    public DeleteConfirmListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and button arguments are ignored, and kind is not read. fragment and item
        // must be set before the dialog shows.
        fragment.getViewModel().delete(item);
    }
}
