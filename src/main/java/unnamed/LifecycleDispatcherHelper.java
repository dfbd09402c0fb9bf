/*
 * Static helpers that attach lifecycle observation and reporting to an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

public abstract class LifecycleDispatcherHelper {
   /**
    * The signal is registered only when the activity is a LifecycleHost with a non-null lifecycle;
    * any other activity is left untouched.
    */
   public static final void addLifecycleObserver(Activity activity, LifecycleSignal signal) {
      signal.getClass();
      if (activity instanceof LifecycleHost) {
         androidx.lifecycle.a lifecycle = ((LifecycleHost) activity).getLifecycle();
         if (lifecycle != null) {
            lifecycle.d(signal);
         }
      }

   }

   /**
    * A new callbacks object is registered on every call, whereas the reporting fragment is guarded
    * by its tag.
    */
   public static final void registerLifecycleDispatcher(Activity activity) {
      ActivityRequestCodes.ActivityCallbacks.Companion.getClass();
      activity.registerActivityLifecycleCallbacks(new ActivityRequestCodes.ActivityCallbacks());
      FragmentManager fragmentManager = activity.getFragmentManager();
      // Adds the reporting fragment only once per activity
      if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
         fragmentManager.beginTransaction()
               .add(new ActivityRequestCodes(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
         // Running the pending transactions attaches the fragment right away, so a second call
         // already finds it by tag.
         fragmentManager.executePendingTransactions();
      }

   }
}
