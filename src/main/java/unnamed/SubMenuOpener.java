/*
 * Closes the submenu currently showing, if any, then opens the item's own submenu through the
 * MenuBuilder when the item is enabled and has one.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public final class SubMenuOpener implements Runnable {
    public ShowingMenu subMenuHelper;
    public MenuItem item;
    public MenuBuilder dispatcher;
    public TaggedHolder owner;

    @Override
    public final void run() {
        CascadingMenu popup = (CascadingMenu)this.owner.payload;
        MenuItem item = this.item;
        ShowingMenu subMenuHelper = this.subMenuHelper;
        if(subMenuHelper != null) {
            // The flag is true only around close(false), so just that one close is marked
            // immediate on the popup.
            popup.shouldCloseImmediately = true;
            subMenuHelper.menu.close(false);
            popup.shouldCloseImmediately = false;
        }
        if(item.isEnabled() && item.hasSubMenu()) {
            this.dispatcher.performItemAction(item, null, 4);
        }
    }
}
