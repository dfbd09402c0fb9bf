/*
 * Adds the set screen's menu to its host and handles one item of it; fragment must be set before
 * an item is chosen.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.sets.SetFragment;

/**
 * The menu of the set screen (SetFragment): exporting the set as a PDF, through the screen's
 * export launcher, which asks for the parts first (cover page and pieces stored as PDF offered).
 */
public final class SetItemListener implements MenuProvider {
    public SetFragment fragment;

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        // getClass throws NullPointerException for a null argument.
        menu.getClass();
        inflater.getClass();
        inflater.inflate(R.menu.menu_set, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() == R.id.set_export) {
            fragment.exportLauncher.startExport(true, true);
            return true;
        }
        // False tells the host that the item was not handled here.
        return false;
    }
}
