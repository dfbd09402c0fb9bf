/*
 * Forwards item picks from a popup's menu to whatever item listener the popup holds at that
 * moment.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu callback of an AnchoredPopupMenu (target): a picked item goes to the popup's item
 * listener; a change of the menu's mode needs nothing. kind records which menu made it.
 */
public final class SharedCallback implements MenuBuilder.Callback {
    public final byte kind;
    public AnchoredPopupMenu target;

    public SharedCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        MenuItem.OnMenuItemClickListener listener = this.target.itemClickListener;
        // With no listener set, the pick counts as unhandled (false); target itself must be set
        // before any item is picked.
        return listener != null && listener.onMenuItemClick(item);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }
}
