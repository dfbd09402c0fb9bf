/*
 * Supplies the library screen as the view model store owner, whatever the kind.
 */
package unnamed;

import de.midenor.notenkladde.ui.files.FilesFragment;

/**
 * The owner of one of the library screen's view models (kind 1 the pieces, 2 the import, 0 the
 * exporter): the screen itself, so each view model lives as long as the screen does.
 */
public final class OwnerProducer implements Dispatchable {
    public final FilesFragment fragment;
    public final byte kind;

    public OwnerProducer(FilesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The same fragment for every kind; only the stored kind tells the instances apart.
        return fragment;
    }
}
