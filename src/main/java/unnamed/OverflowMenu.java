/*
 * Plain mutable holder for a presenter's menu state; every field can be reassigned after
 * construction.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * An action-menu presenter's state as TaggedHolder reads it: its root menu, the id of the item
 * whose submenu was opened last, and the callback it forwards submenu opening and menu closing to.
 */
public final class OverflowMenu {
    public MenuBuilder menu;
    /**
     * The constructor does not set this, so it starts at 0 until assigned.
     */
    public int openSubMenuId;
    public SelectionCallback callback;

    public OverflowMenu(MenuBuilder menu, SelectionCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }
}
