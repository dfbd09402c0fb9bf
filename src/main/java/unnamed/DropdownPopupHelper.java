/*
 * Builds the popup an overflow menu owner shows, in one of two forms chosen by constructor: the
 * submenu form (kind 0) may re-anchor itself, and the menu form (kind 1) sets a fixed drop-down
 * gravity. Both forms hand the owner's popupCallback to the helper and to its popup, and on
 * dismissal kind decides which owner fields are cleared.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class DropdownPopupHelper extends AnchoredMenuPopup {
   public final byte kind;
   public final OverflowMenu owner;

   public DropdownPopupHelper(OverflowMenu owner, Context context, SubmenuModel submenu, View anchor) {
      super(context, submenu, anchor, false, 2130903075, 0);
      this.kind = 0;
      this.owner = owner;
      // Without flag 0x20 the popup is anchored to the overflow button or the menu view.
      if ((submenu.item.flags & 32) != 32) {
         View overflowButton = owner.overflowButton;
         // Prefers the owner's overflow button; when there is none, the owner's menuView becomes
         // the anchor.
         this.anchorView = overflowButton == null ? (View) owner.menuView : overflowButton;
      }

      // The callback is always stored on the helper, but the popup only receives it if it already
      // exists here.
      TaggedHolder callback = (TaggedHolder) (this.presenterCallback = owner.popupCallback);
      PopupMenuView popup = this.popup;
      if (popup != null) {
         popup.setCallback(callback);
      }
   }

   public DropdownPopupHelper(OverflowMenu owner, Context context, MenuModel menu, View anchor) {
      super(context, menu, anchor, true, 2130903075, 0);
      this.kind = 1;
      this.owner = owner;
      this.dropDownGravity = 8388613;
      TaggedHolder callback = (TaggedHolder) (this.presenterCallback = owner.popupCallback);
      PopupMenuView popup = this.popup;
      if (popup != null) {
         popup.setCallback(callback);
      }
   }

   @Override
   public final void onDismiss() {
      // Kind 0 clears the owner's overflowPopup and resets openSubmenuId to 0. Any other kind
      // closes the owner's menu with true, when there is one, and clears submenuPopup. Both paths
      // then run the base dismissal.
      switch (this.kind) {
      case 0:
         this.owner.overflowPopup = null;
         this.owner.openSubmenuId = 0;
         super.onDismiss();
         break;
      default:
         MenuModel menu = this.owner.menu;
         if (menu != null) {
            menu.close(true);
         }

         this.owner.submenuPopup = null;
         super.onDismiss();
      }
   }
}
