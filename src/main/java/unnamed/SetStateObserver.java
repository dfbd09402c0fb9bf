package unnamed;

import de.midenor.notenkladde.ui.sets.SetFragment;


/**
 * What the set screen (SetFragment) makes on demand; kind says which:
 * <ul>
 * <li>0: the screen's options: the layout preference of the sets screens, kept under "sets";</li>
 * <li>1: for the export launcher, what to export: the set the screen shows (ExportSetSource),
 * its title left to the export, which looks the set's name up when it runs.</li>
 * </ul>
 */
public final class SetStateObserver implements Dispatchable {
    public final byte kind;
    public SetFragment fragment;

    public SetStateObserver(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SetFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return new SetsSettings(fragment.requireContext(), "sets");
            case 1: {
                ExportSetSource source = new ExportSetSource();
                source.setId = fragment.listId();
                source.title = null;
                return source;
            }
            default:
                ThrowHelper.failEmpty();
                return null;
        }
    }
}
