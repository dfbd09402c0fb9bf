/*
 * Always lets the search view open, and on close resets the list screen's query through its view
 * model before letting the view close.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import de.midenor.notenkladde.ui.files.FilesFragment;
import de.midenor.notenkladde.ui.sets.SetsFragment;

/**
 * The search menu item of a list screen (kind 0 the files list, 2 the sets list): closing the
 * search clears the query, so the whole list shows again.
 */
public final class ActionExpandListener implements MenuItem.OnActionExpandListener {
    public final byte kind;
    public BaseFragment fragment;
    public SearchView searchView;

    public ActionExpandListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the item expand; opening needs no other step.
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // Any kind other than 0 is taken as the sets list, so fragment must then be a SetsFragment
        // or the cast fails.
        if (kind == 0) {
            ((FilesFragment) fragment).getViewModel().searchQuery.g(null);
        } else {
            ((SetsFragment) fragment).getViewModel().queryData.g(null);
        }
        return true;
    }
}
