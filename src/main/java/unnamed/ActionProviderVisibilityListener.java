/*
 * Reacts to an action provider's visibility change by marking the menu reached through the holder
 * as stale and refreshing it; while no holder is set it does nothing.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public HolderRef holder;
    public ActionProvider actionProvider;

    @Override
    public final void onActionProviderVisibilityChanged(boolean visible) {
        HolderRef holder = this.holder;
        if (holder != null) {
            MenuBuilder menuBuilder = ((ActionBarHolder)holder.value).menu;
            menuBuilder.stale = true;
            menuBuilder.refresh(true);
        }
    }
}
