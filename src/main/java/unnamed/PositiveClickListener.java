/*
 * Turns the picker's checked flags back into a set of entry ids for the owning dialog.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The OK button of the dialog a toolbar-mode TagPickerDialog (owner) opens over its entries: the
 * entries whose rows are checked in the picker-mode dialog (target) become the owner's selection,
 * in entry order, and the owner's chips are shown again. The only kind in use is 3.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    /**
     * Only stored; onClick does the same work whatever its value.
     */
    public final byte kind;
    public TagPickerDialog owner;
    public TagPickerDialog target;

    public PositiveClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TagPickerDialog owner = this.owner;
        // The picker's rows follow the order of the owner's entry list, one flag per entry.
        List entries = (List) owner.checkedStates;
        boolean[] checked = (boolean[]) this.target.checkedStates;
        // A LinkedHashSet keeps entry order and drops duplicate ids.
        LinkedHashSet selection = new LinkedHashSet();
        // Walks the entries and the flags together and stops at the shorter of the two, so lists
        // of different lengths neither throw nor select past the end.
        for (int i = 0; i < entries.size() && i < checked.length; i++) {
            if (checked[i]) {
                selection.add(EntryId.of(((FragmentWrapper) entries.get(i)).id));
            }
        }
        // The old selection is replaced, not merged, before the chips are redrawn from it.
        owner.selected = selection;
        owner.updateChips();
    }
}
