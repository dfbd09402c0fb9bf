/*
 * One Mapper class for three observers of the library screen, told apart by kind; each reaches the
 * views through fragment and returns Unit. fragment must be set before the first change arrives.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import de.midenor.notenkladde.ui.files.FilesFragment;

import kotlin.Unit;

/**
 * What the library screen (FilesFragment) does when a value it observes changes; kind says which:
 * <ul>
 * <li>1: the filter changed: the library is shown again through the new filter, from the top;</li>
 * <li>2: pieces changed in place (new previews or details): both adapters bind their rows again;</li>
 * <li>3: an import finished: the library is read again, so the new pieces show.</li>
 * </ul>
 * Nothing happens once the screen's views are gone.
 */
public final class FilesCallback implements Mapper {
    public final byte kind;
    public FilesFragment fragment;

    public FilesCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        FilesFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 1: {
                // The value is the new filter, not a state, so the state is read from the view
                // model; a null or non-FilesState state skips applyState, but the list still
                // scrolls back to the first item.
                Object state = fragment.getViewModel().state.getValue();
                if (state instanceof FilesState) {
                    fragment.applyState((FilesState) state);
                }
                ((RecyclerView) fragment.binding.list).scrollToPosition(0);
                return Unit.INSTANCE;
            }
            case 2:
                // Both adapters are notified because either may be on screen; a full-range change
                // rebinds the rows without changing the items.
                fragment.fileAdapter.notifyItemRangeChanged(0, fragment.fileAdapter.getItemCount());
                fragment.getAdapter().notifyItemRangeChanged(0, fragment.getAdapter().getItemCount());
                return Unit.INSTANCE;
            // Covers kind 3 and any other kind.
            default:
                // A null value is the event being cleared, not a finished import.
                if (value != null) {
                    fragment.getViewModel().refresh();
                }
                return Unit.INSTANCE;
        }
    }
}
