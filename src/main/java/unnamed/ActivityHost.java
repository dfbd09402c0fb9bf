/*
 * Adapts hostActivity to the view, action-bar, snapshot and lifecycle host interfaces by
 * forwarding each call to it, so hostActivity must be assigned before any of these methods runs.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import de.midenor.notenkladde.MainActivity;

public final class ActivityHost extends CommonUtils2 implements Snapshotable, LifecycleHost, ActionBarHostOwner, FragmentLifecycleCallback {
   public MainActivity hostActivity;
   public MainActivity primaryActivity;
   public MainActivity secondaryActivity;
   public ViewModelHolder viewModelHolder;
   public Handler handler;

   @Override
   public final View getChildViewAt(int id) {
      return this.hostActivity.findViewById(id);
   }

   /**
    * True only once the window exists and its decor view has been built; peekDecorView reports the
    * current state and does not force the view to be created.
    */
   @Override
   public final boolean isActiveState() {
      Window window = this.hostActivity.getWindow();
      return window != null && window.peekDecorView() != null;
   }

   @Override
   public final ActionBarHost getActionBarHost() {
      // The cast is unchecked, so the holder's value must be an ActionBarHost or this throws
      // ClassCastException.
      return (ActionBarHost) this.hostActivity.actionBarHolder.value;
   }

   @Override
   public final void attachFragment(androidx.fragment.app.a fragmentManager, BaseFragment fragment) {
   }

   @Override
   public final SnapshotTarget getTarget() {
      return this.hostActivity.getTarget();
   }

   @Override
   public final androidx.lifecycle.a getLifecycle() {
      return this.hostActivity.lifecycleRegistry;
   }
}
