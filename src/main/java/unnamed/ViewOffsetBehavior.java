/*
 * CoordinatorLayout behavior that lays out a child through layoutChild, then records the child's
 * laid-out top and left and reapplies the offsets held in an OffsetHelper. The helper is created
 * at the first layout and bound to that child. A nonzero pendingTopOffset is applied after the
 * next layout and then reset.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.invoke.VarHandle;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {

   public OffsetHelper offsetHelper;
   public int pendingTopOffset;

   public ViewOffsetBehavior() {
      this.pendingTopOffset = 0;
   }

   public ViewOffsetBehavior(int ignored) {
      this.pendingTopOffset = 0;
   }

   @Override
   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      // Layout has to run first, so that getTop and getLeft below read the new position before the
      // offsets are reapplied.
      this.layoutChild(parent, child, layoutDirection);
      OffsetHelper helper;
      if ((helper = this.offsetHelper) == null) {
         helper = new OffsetHelper();
         helper.view = child;
         // The fence makes the helper's view field visible before the helper is published to the
         // field.
         VarHandle.storeStoreFence();
         this.offsetHelper = helper;
      }

      helper.layoutTop = ((View)helper.view).getTop();
      helper.layoutLeft = ((View)helper.view).getLeft();
      this.offsetHelper.applyOffsets();
      int pending = this.pendingTopOffset;
      // A value of 0 means nothing is queued, so a pending top offset of exactly 0 cannot be
      // requested this way.
      if (pending != 0) {
         helper = this.offsetHelper;
         int current = helper.topOffset;
         // Applying again is skipped when the helper already holds this offset.
         if (current != pending) {
            helper.topOffset = pending;
            helper.applyOffsets();
         }

         this.pendingTopOffset = 0;
      }

      return true;
   }

   public final int getTopAndBottomOffset() {
      OffsetHelper helper = this.offsetHelper;
      if (helper != null) {
         return helper.topOffset;
      }
      // Stays 0 until the first layout has created the helper.
      return 0;
   }

   /**
    * Subclasses may override this to place the child differently. The default passes the child and
    * layout direction to the parent's p method.
    */
   public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      parent.p(child, layoutDirection);
   }
}
