/*
 * Supplies the popup lookup and the open and close actions used by a MenuForwardingListener, for
 * one of two kinds of view chosen by the constructor. Kind 0 serves an ActionMenuItemView and kind
 * 1 serves an OverflowButton. Each overridden method switches on kind, and any other value falls
 * to the overflow branch or to the super call. getPopup reaches the popup through the item's
 * callback presenter or through the overflow button's controller. onForwardingStarted invokes the
 * item or opens the overflow menu.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemForwarder extends MenuForwardingListener {

    @Override
    public boolean showOverflow() {
        // Only kind 1 changes this behaviour; kind 0 keeps the inherited one.
        switch (kind) {
            case 1:
                ActionMenuController controller = ((OverflowButton) view).controller;
                // While an open is still posted on the controller, nothing is hidden and false is
                // returned; otherwise the overflow menu is hidden and true is returned.
                if (controller.postedOpenRunnable != null) {
                    return false;
                }
                controller.hideOverflowMenu();
                return true;
            default:
                return super.showOverflow();
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                MenuItemInvoker invoker = actionMenuItemView.j;
                // Forwarding counts as started only if the item's invoker exists and accepts item
                // g, and then only if the popup is currently showing.
                if (invoker != null && invoker.invokeItem(actionMenuItemView.g)) {
                    ShowablePopup popup = getPopup();
                    return popup != null && popup.isShowing();
                }
                return false;
            default:
                ((OverflowButton) view).controller.showOverflowMenu();
                return true;
        }
    }

    @Override
    public final ShowablePopup getPopup() {
        switch (kind) {
            case 0:
                MenuPopupCallback callback = ((ActionMenuItemView) view).l;
                if (callback != null) {
                    // The presenter's action-button popup is null when none exists, and then no
                    // popup is returned.
                    AnchoredMenuPopup actionButtonPopup = ((PresenterPopupCallback) callback).presenter.actionButtonPopup;
                    return actionButtonPopup != null ? actionButtonPopup.getPopup() : null;
                }
                return null;
            default:
                AnchoredMenuPopup overflowPopup = ((OverflowButton) view).controller.overflowPopup;
                return overflowPopup != null ? overflowPopup.getPopup() : null;
        }
    }

    /**
     * Selects the branch in every method: 0 for an action item view, 1 for an overflow button. It
     * is set once by the constructor.
     */
    public final byte kind;

    public ActionMenuItemForwarder(ActionMenuItemView itemView) {
        super(itemView);
        kind = 0;
        view = itemView;
    }

    /**
     * The second button goes to the superclass, while the first becomes the view the methods act
     * on.
     */
    public ActionMenuItemForwarder(OverflowButton overflowMenuButton, OverflowButton context) {
        super(context);
        kind = 1;
        view = overflowMenuButton;
    }

    public final View view;
}
