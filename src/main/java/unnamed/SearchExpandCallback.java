package unnamed;

import androidx.appcompat.widget.SearchView;

import android.view.MenuItem;

import de.midenor.notenkladde.ui.sets.SetsFragment;

/**
 * The search field of the sets list: every change of the text becomes the view model's search
 * query; submitting only hides the keyboard, since the list already follows the text.
 */
public final class SearchExpandCallback implements SearchView.OnQueryTextListener {
    public SearchView searchView;
    public MenuItem menuItem;
    public SetsFragment fragment;

    @Override
    public final boolean onQueryTextChange(String text) {
        fragment.getViewModel().queryData.g(text);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String text) {
        searchView.clearFocus();
        return true;
    }
}
