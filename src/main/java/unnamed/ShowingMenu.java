/*
 * Wraps the MenuBuilder of one open menu in a cascading chain.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One menu of a CascadingMenu's open chain, root first, each submenu after the menu it opened
 * from.
 */
public final class ShowingMenu {
    public final MenuBuilder menu;

    public ShowingMenu(MenuBuilder menu) {
        this.menu = menu;
    }
}
