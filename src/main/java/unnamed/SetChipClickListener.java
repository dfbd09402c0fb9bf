/*
 * Handles taps on the two chips of one set: the set list id is read from entry at each click. Then
 * either the details editor is shown as a dialog, or the licenses screen is opened with that id as
 * its argument. fragment and entry must both be set before the first click.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.sets.SetFragment;

/**
 * A chip of a set's screen (SetFragment) for the set of entry; kind says what a click does:
 * 0 opens the editor of the set's details (the view model takes the set as the one edited),
 * 1 opens the licenses of the set's pieces (SetLicensesFragment, reading "set_list_id").
 */
public final class SetChipClickListener implements View.OnClickListener {
    /** The tag of the set details editor, so a second tap does not open it twice. */
    public static final String EDIT_TAG = "edit_set";

    public final byte kind;
    public SetFragment fragment;
    public SetEntry entry;

    public SetChipClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String setListId = entry.setList.setListId;
        if (kind == 0) {
            // Nothing happens while a dialog under this tag is still attached.
            if (fragment.getParentFragmentManager().findFragmentByTag(EDIT_TAG) == null) {
                // The selection is made before the dialog is shown.
                fragment.viewModel().selectItem(setListId);
                new ItemEditDialogFragment().show(fragment.getParentFragmentManager(), EDIT_TAG);
            }
        } else {
            // Any kind other than 0 takes this branch.
            NavHostFragment.findNavController(fragment).navigate(R.id.nav_set_licenses,
                    CommonUtils2.toBundle(new ExportResult("set_list_id", setListId)));
        }
    }
}
