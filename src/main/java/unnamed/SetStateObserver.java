/*
 * Builds one of two objects on each invocation for the set screen, chosen by kind. fragment must
 * be set first, and each call makes a new object.
 */
package unnamed;

import de.midenor.notenkladde.ui.sets.SetFragment;


/**
 * What the set screen (SetFragment) makes on demand; kind says which:
 * <ul>
 * <li>0: the screen's options: the layout preference of the sets screens, kept under "sets";</li>
 * <li>1: for the export launcher, what to export: the set the screen shows (ExportSetSource),
 * titled with the set's name as the screen shows it (the export looks the set up again).</li>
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
                Object state = fragment.viewModel().catalog.d();
                // Cards come from the catalog only when its state is LoadedData; otherwise the
                // loop sees no cards and title stays unset.
                for (Object card : state instanceof LoadedData ? ((LoadedData) state).cards : EmptyLists.INSTANCE) {
                    // The loop does not stop at a match, so if two cards share the id, the later
                    // card's name is kept.
                    if (((SetEntry) card).setList.setListId.equals(source.setId)) source.title = ((SetEntry) card).setList.name;
                }
                return source;
            }
            default:
                // Other kinds go to ThrowHelper.failEmpty.
                ThrowHelper.failEmpty();
                return null;
        }
    }
}
