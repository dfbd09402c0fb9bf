/*
 * Action mode shown in an action bar's context view. Title, subtitle and custom view are passed on
 * to that context view, while menu item clicks and menu preparation go to the callback. The mode
 * counts as current only while the bar's actionMode field points at it; finish and invalidateMenu
 * do nothing otherwise. finish clears the callback, so afterwards item selection returns false and
 * menu mode changes are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionBarWrapper implements MenuItemCallback {
   public FileResolver callback;
   public Context context;
   public WindowSource actionBar;
   public WeakReference viewRef;
   public MenuBuilder menu;

   @Override
   public final void finish() {
      WindowSource bar = this.actionBar;
      if(bar.actionMode == this) {
         // When the bar defers destruction, the mode and its callback are parked on the bar
         // instead of onDestroyActionMode being called now.
         if(bar.deferDestroy) {
            bar.deferredActionMode = this;
            bar.deferredCallback = this.callback;
         } else {
            this.callback.onDestroyActionMode(this);
         }

         // Cleared after the hand-off, so later menu events see no callback.
         this.callback = null;
         bar.animateToMode(false);
         ActionBarContextView contextView = bar.contextView;
         if(contextView.k == null) {
            contextView.e();
         }

         bar.overlayLayout.setHideOnContentScrollEnabled(bar.hideOnContentScroll);
         // Cleared last, so any further finish or invalidateMenu call on this mode does nothing.
         bar.actionMode = null;
      }
   }

   @Override
   public final View getCustomView() {
      // The view is held weakly, so this returns null if none was set or if it has been collected.
      return this.viewRef != null?(View)this.viewRef.get():null;
   }

   @Override
   public final MenuBuilder getMenu() {
      return this.menu;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // A new inflater is built on every call, bound to this mode's context.
      return new AppMenuInflater(this.context);
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.actionBar.contextView.getSubtitle();
   }

   @Override
   public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      FileResolver callback = this.callback;
      // Returns false once finish has cleared the callback.
      return callback != null?((ActionItemHandler)callback.wrappedCallback).onActionItemClicked(this, item):false;
   }

   @Override
   public final CharSequence getTitle() {
      return this.actionBar.contextView.getTitle();
   }

   @Override
   public final boolean isTitleOptional() {
      return this.actionBar.contextView.s;
   }

   @Override
   public final void invalidateMenu() {
      MenuBuilder menu = this.menu;
      if(this.actionBar.actionMode == this) {
         // Item-changed dispatch is paused while the callback prepares the menu. The finally block
         // restarts it even if preparation throws, so dispatch is never left paused.
         menu.stopDispatchingItemsChanged();

         try {
            this.callback.onPrepareActionMode(this, menu);
         } finally {
            menu.startDispatchingItemsChanged();
         }

      }
   }

   @Override
   public final void onMenuModeChange(MenuBuilder menu) {
      if(this.callback != null) {
         // Refreshes the menu first, then opens the context view's overflow menu if it has one.
         this.invalidateMenu();
         OverflowMenu overflowMenu = this.actionBar.contextView.d;
         if(overflowMenu != null) {
            overflowMenu.showOverflowMenu();
         }

      }
   }

   @Override
   public final void setCustomView(View view) {
      this.actionBar.contextView.setCustomView(view);
      // Kept only as a weak reference, so the mode does not keep the view alive.
      this.viewRef = new WeakReference(view);
   }

   @Override
   public final void setSubtitle(int resId) {
      // Resource ids are resolved through the action bar's context before delegating to the
      // CharSequence overload.
      this.setSubtitle(this.actionBar.context.getResources().getString(resId));
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.actionBar.contextView.setSubtitle(subtitle);
   }

   @Override
   public final void setTitle(int resId) {
      this.setTitle(this.actionBar.context.getResources().getString(resId));
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.actionBar.contextView.setTitle(title);
   }

   @Override
   public final void setTitleOptional(boolean titleOptional) {
      // The flag is stored on the mode and also passed to the context view, although
      // isTitleOptional reads it back from the context view.
      this.titleOptional = titleOptional;
      this.actionBar.contextView.setTitleOptional(titleOptional);
   }
}
