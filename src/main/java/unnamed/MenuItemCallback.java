package unnamed;

import android.view.MenuItem;

/**
 * Receives menu item selection and close events.
 */
public interface MenuItemCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuClosed(MenuBuilder menu);
}
