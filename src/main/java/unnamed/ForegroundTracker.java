/*
 * Per-activity callbacks that raise ProcessTracker's resumed and started counts and send ON_RESUME
 * or ON_START when the first activity arrives.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class ForegroundTracker extends ActivityCallbacks {
    final ProcessTracker tracker;

    public ForegroundTracker(ProcessTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        activity.getClass();
        ProcessTracker tracker = this.tracker;
        // On the first resume, either send a pending ON_RESUME or cancel the delayed stop posted
        // by ActivityTracker.onActivityPaused.
        if (++tracker.resumedActivities == 1) {
            if (tracker.pendingResume) {
                tracker.registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                tracker.pendingResume = false;
            } else {
                Handler handler = tracker.handler;
                handler.getClass();
                handler.removeCallbacks(tracker.stopRunnable);
            }
        }
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessTracker tracker = this.tracker;
        // ON_START is sent only on the first start after ActivityTracker has marked the tracker
        // stopped.
        if (++tracker.startedActivities == 1 && tracker.stopped) {
            tracker.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            tracker.stopped = false;
        }
    }
}
