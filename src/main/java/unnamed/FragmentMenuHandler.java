/*
 * Supplies the options menu for one of two list screens, chosen by the arity byte: 0 drives a
 * FilesFragment and any other value drives a SetsFragment. The fragment field must hold the
 * matching type before any callback runs. onCreateMenu inflates the menu, wires the search item's
 * SearchView to the fragment and restores a pending query from the view model. onMenuItemSelected
 * flips the saved layout between Cards and List. onPrepareMenu and the two update helpers keep the
 * toggle item's icon and title in step with the saved mode.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import de.midenor.notenkladde.ui.files.FilesFragment;
import de.midenor.notenkladde.ui.sets.SetsFragment;

import java.lang.invoke.VarHandle;

import androidx.core.view.MenuProvider;

public final class FragmentMenuHandler implements MenuProvider {
  public BaseFragment fragment;

  /**
   * Selects the screen for every callback; each branch casts fragment, so a fragment of the other
   * type throws ClassCastException.
   */
  public final byte arity;

  public FragmentMenuHandler(byte param0) {
    this.arity = param0;
  }

  @Override
  public final void onCreateMenu(Menu menu, MenuInflater inflater) {
    switch (this.arity) {
      case 0: {
        // The getClass() calls act as null checks, throwing NullPointerException at once if an
        // argument is null.
        menu.getClass();
        inflater.getClass();
        inflater.inflate(2131623938, menu);
        FilesFragment receiver = (FilesFragment) this.fragment;
        MenuItem menuItem = menu.findItem(2131296537);
        menuItem.getClass();
        receiver.searchMenuItem = menuItem;

        Object actionView = menuItem.getActionView();
        actionView.getClass();
        SearchView searchView = (SearchView) actionView;
        searchView.setQueryHint(receiver.getString(2131951864));
        // Only a SearchQuery value reopens the search field; null or any other value leaves it
        // collapsed.
        Object value = receiver.getViewModel().searchQuery.d();

        SearchQuery query = (value instanceof SearchQuery) ? (SearchQuery) value : null;
        // The item is expanded before the text is set so the field is open when the query appears;
        // false means the query is not submitted.
        if (query != null) {
          menuItem.expandActionView();
          searchView.setQuery(query.text, false);
        }

        SearchExpandCallback queryListener = new SearchExpandCallback();
        queryListener.searchView = searchView;
        queryListener.menuItem = menuItem;
        queryListener.fragment = receiver;
        // The fence orders the listener's field writes before the listener is handed to the view.
        VarHandle.storeStoreFence();

        searchView.setOnQueryTextListener(queryListener);
        // Kind 0 of the expand listener serves the files screen; the sets branch below uses kind
        // 2.
        ActionExpandListener expandListener = new ActionExpandListener((byte) 0);
        expandListener.fragment = receiver;
        expandListener.searchView = searchView;
        VarHandle.storeStoreFence();
        menuItem.setOnActionExpandListener(expandListener);

        return;
      }
      default: {
        menu.getClass();
        inflater.getClass();
        inflater.inflate(2131623943, menu);
        SetsFragment receiver = (SetsFragment) this.fragment;
        MenuItem searchMenuItem = menu.findItem(2131296897);

        Object actionView = searchMenuItem.getActionView();
        actionView.getClass();
        SearchView searchView = (SearchView) actionView;
        searchView.setQueryHint(receiver.getString(2131952160));

        // This screen keeps its query as a plain String, unlike the SearchQuery wrapper used on
        // the files screen.
        String query = (String) receiver.getViewModel().queryData.d();
        if (query != null) {
          searchMenuItem.expandActionView();
          searchView.setQuery(query, false);
        }

        SearchExpandCallback queryListener = new SearchExpandCallback();
        queryListener.searchView = searchView;
        queryListener.menuItem = searchMenuItem;
        queryListener.fragment = receiver;
        VarHandle.storeStoreFence();
        searchView.setOnQueryTextListener(queryListener);

        ActionExpandListener expandListener = new ActionExpandListener((byte) 2);
        expandListener.fragment = receiver;
        expandListener.searchView = searchView;
        VarHandle.storeStoreFence();
        searchMenuItem.setOnActionExpandListener(expandListener);

        return;
      }
    }
  }

  @Override
  public final boolean onMenuItemSelected(MenuItem item) {
    switch (this.arity) {
      case 0: {
        FilesFragment filesFragment = (FilesFragment) this.fragment;
        LazyHolder layoutModeHolder = filesFragment.layoutModeHolder;

        item.getClass();
        // Two items are handled: one clears the filter and the other toggles the layout; any other
        // item returns false, meaning it was not consumed.
        if (item.getItemId() == 2131296535) {
          // "Show all pieces" drops the tag filter or search.
          filesFragment.getViewModel().setFilter(null);
          return true;
        }

        if (item.getItemId() != 2131296538) {
          return false;
        }

        // The next mode is worked out like this: saved Cards gives List, and any other mode gives
        // Cards.
        SetsSettings viewState = (SetsSettings) layoutModeHolder.getValue();
        ViewMode currentMode = ((SetsSettings) filesFragment.layoutModeHolder.getValue()).getMode();

        ViewMode next = (currentMode == ViewMode.Cards) ? ViewMode.List : ViewMode.Cards;
        SharedPreferences sharedPreferences = viewState.preferences;
        sharedPreferences.getClass();
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.getClass();
        // The new mode is stored under key "view" by its enum name; apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        editor.putString("view", next.name());
        editor.apply();

        // The layout is reapplied from the mode the settings report now, not from next, and then
        // the toggle item is redrawn to match.
        filesFragment.setLayoutMode(((SetsSettings) layoutModeHolder.getValue()).getMode());
        updateFilesMenuItem(item);
        return true;
      }
      default: {
        SetsFragment fragment = (SetsFragment) this.fragment;
        LazyHolder layoutHolder = fragment.layoutPreference;

        item.getClass();
        // On the sets screen only the layout toggle is handled; every other item returns false.
        if (item.getItemId() != 2131296898) {
          return false;
        }

        SetsSettings layout = (SetsSettings) layoutHolder.getValue();
        ViewMode mode = ((SetsSettings) fragment.layoutPreference.getValue()).getMode();
        ViewMode next = (mode == ViewMode.Cards) ? ViewMode.List : ViewMode.Cards;

        SharedPreferences prefs = layout.preferences;
        prefs.getClass();
        android.content.SharedPreferences.Editor rawEditor = prefs.edit();
        rawEditor.getClass();
        rawEditor.putString("view", next.name());
        rawEditor.apply();

        fragment.applyLayoutMode(((SetsSettings) fragment.layoutPreference.getValue()).getMode());
        updateSetsMenuItem(item);
        return true;
      }
    }
  }

  @Override
  public final void onPrepareMenu(Menu menu) {
    switch (this.arity) {
      case 0:
        menu.getClass();
        MenuItem menuItem = menu.findItem(2131296538);
        // findItem returns null when the item is missing from the menu, and then the update is
        // skipped.
        if (menuItem != null) {
          updateFilesMenuItem(menuItem);
        }
        return;
      default:
        menu.getClass();
        MenuItem item = menu.findItem(2131296898);
        if (item != null) {
          updateSetsMenuItem(item);
        }
        return;
    }
  }

  /**
   * Sets one icon and title pair while Cards is active and the other pair for any other mode;
   * updateSetsMenuItem uses the same resources for the sets screen.
   */
  public void updateFilesMenuItem(MenuItem item) {
    BaseFragment owner = this.fragment;
    LazyHolder listModeHolder = ((FilesFragment) owner).layoutModeHolder;
    boolean cards = ((SetsSettings) listModeHolder.getValue()).getMode() == ViewMode.Cards;

    item.setIcon(cards ? 2131165363 : 2131165362);

    item.setTitle(cards ? 2131951870 : 2131951868);
  }

  public void updateSetsMenuItem(MenuItem item) {
    BaseFragment layoutMode = this.fragment;
    boolean cards = ((SetsSettings) ((SetsFragment) layoutMode).layoutPreference.getValue()).getMode() == ViewMode.Cards;

    item.setIcon(cards ? 2131165363 : 2131165362);

    item.setTitle(cards ? 2131951870 : 2131951868);
  }
}
