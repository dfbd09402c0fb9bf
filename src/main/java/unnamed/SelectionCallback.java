/*
 * A callback that reports whether a menu is selectable and sets its selected state.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface SelectionCallback {
    boolean isSelectable(MenuBuilder menuBuilder);

    void setSelected(MenuBuilder menuBuilder, boolean selected);
}
