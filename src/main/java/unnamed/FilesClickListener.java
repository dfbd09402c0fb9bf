/*
 * One click listener class for three buttons, with kind fixed at construction; fragment must be
 * set before the first click.
 */
package unnamed;

import android.view.View;

import de.midenor.notenkladde.ui.files.FilesFragment;

/**
 * Buttons of the library screen, by kind: 0 the filter chip's close icon clears the filter, 1
 * "choose folder" asks for the notenkladde folder (the screen's folder picker), 2 "retry" loads
 * the library again.
 */
public final class FilesClickListener implements View.OnClickListener {
    public final byte kind;
    public FilesFragment fragment;

    public FilesClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.getViewModel().setFilter(null);
                return;
            case 1:
                fragment.itemDecoration.launch(null);
                return;
            // Any kind other than 0 and 1 reloads the library, not only kind 2.
            default:
                fragment.getViewModel().refresh();
        }
    }
}
