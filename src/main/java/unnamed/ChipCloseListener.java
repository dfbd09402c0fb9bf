/*
 * Removes one entry from a picker's selection when its chip's close icon is tapped, then rebuilds
 * the chips.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The close icon of a selected entry's chip in a toolbar-mode TagPickerDialog (owner): the entry
 * (target) leaves the owner's selection and the chips are shown again. The only kind in use is 3.
 */
public final class ChipCloseListener implements View.OnClickListener {
    public final byte kind;
    public TagPickerDialog owner;
    public FragmentWrapper target;

    public ChipCloseListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TagPickerDialog owner = this.owner;
        // A new set is built and assigned instead of editing owner.selected in place, keeping the
        // remaining order; an id not in the set changes nothing.
        LinkedHashSet selection = new LinkedHashSet((Set) owner.selected);
        selection.remove(EntryId.of(this.target.id));
        owner.selected = selection;
        owner.updateChips();
    }
}
