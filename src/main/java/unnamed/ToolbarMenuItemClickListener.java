/*
 * Dispatches an action menu item click the way the toolbar itself would, reading the toolbar's
 * private menu host helper, its provider list and its click listener by field name through
 * PrivateMembers.get on every click.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Item clicks of a toolbar's action menu view, handled as the toolbar does: the toolbar's menu
 * providers are asked in order and the first that handles the item wins; only when none does is
 * the toolbar's own item click listener asked, if it has one.
 */
public final class ToolbarMenuItemClickListener implements ActionMenuView.OnMenuItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuItemClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Object menuHost = PrivateMembers.get(toolbar, Toolbar.class, "mMenuHostHelper");
        // The provider list is a CopyOnWriteArrayList, so the loop walks the list as it stood when
        // iteration began, and a provider added or removed inside a callback does not disturb it.
        for (Object provider : (CopyOnWriteArrayList) PrivateMembers.get(menuHost, MenuHostHelper.class, "mMenuProviders")) {
            if (((MenuProvider) provider).onMenuItemSelected(item)) {
                return true;
            }
        }
        Toolbar.OnMenuItemClickListener listener = (Toolbar.OnMenuItemClickListener) PrivateMembers.get(toolbar, Toolbar.class, "mOnMenuItemClickListener");
        // With no listener set, the click counts as unhandled.
        return listener != null && listener.onMenuItemClick(item);
    }
}
