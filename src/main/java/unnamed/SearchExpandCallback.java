/*
 * Forwards every text change straight to the screen's view model. Both callbacks return true, so
 * SearchView takes no default action of its own.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import android.view.MenuItem;

import de.midenor.notenkladde.ui.files.FilesFragment;
import de.midenor.notenkladde.ui.sets.SetsFragment;

/**
 * The search field of a list screen (the files list or the sets list): every change of the text
 * becomes the view model's search query; submitting only hides the keyboard, since the list
 * already follows the text. The files list keeps the text as a SearchQuery, the sets list as it
 * is.
 */
public final class SearchExpandCallback implements SearchView.OnQueryTextListener {
    public SearchView searchView;
    public MenuItem menuItem;
    public BaseFragment fragment;

    @Override
    public final boolean onQueryTextChange(String text) {
        // Any fragment that is not a FilesFragment is cast to SetsFragment, so this listener may
        // only be attached on one of those two screens.
        if (fragment instanceof FilesFragment) {
            ((FilesFragment) fragment).getViewModel().searchQuery.g(new SearchQuery(text, (byte) 0));
        } else {
            ((SetsFragment) fragment).getViewModel().queryData.g(text);
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String text) {
        // Dropping the field's focus hides the keyboard, and the typed text stays in place.
        searchView.clearFocus();
        return true;
    }
}
