/*
 * Passes child-added and child-removed events of a CoordinatorLayout on to the listener held in
 * the layout's q field, when that field is non-null. On removal it first calls the layout's o
 * method with 2, then forwards the event.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
   /**
    * Must be set before the layout reports any hierarchy change.
    */
   public CoordinatorLayout layout;

   @Override
   public final void onChildViewAdded(View parent, View child) {
      ViewGroup.OnHierarchyChangeListener listener = this.layout.q;
      if(listener != null) {
         listener.onChildViewAdded(parent, child);
      }

   }

   @Override
   public final void onChildViewRemoved(View parent, View child) {
      this.layout.o(2);
      ViewGroup.OnHierarchyChangeListener listener = this.layout.q;
      if(listener != null) {
         listener.onChildViewRemoved(parent, child);
      }

   }
}
