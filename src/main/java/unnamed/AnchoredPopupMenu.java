/*
 * Bundles the three parts of a popup menu so they are kept and reached together; all three are
 * plain mutable fields that its creator sets.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import android.view.MenuItem;

/**
 * A popup menu shown at an anchor view: its items (menu), the helper that shows it, and the
 * listener told which item was picked.
 */
public final class AnchoredPopupMenu {
    public MenuBuilder menu;
    public MenuPopupHelper popupHelper;
    public MenuItem.OnMenuItemClickListener itemClickListener;
}
