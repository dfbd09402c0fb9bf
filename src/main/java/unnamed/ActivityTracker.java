/*
 * Counts down resumed and started activities on a shared ProcessTracker and drives its lifecycle
 * registry when a count reaches zero, working with the ForegroundTracker it attaches to each
 * activity before creation.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityTracker extends ActivityCallbacks {
    final ProcessTracker tracker;

    public ActivityTracker(ProcessTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();

        ProcessTracker tracker = this.tracker;
        // The stop is deferred 700 ms rather than sent at once; ForegroundTracker removes this
        // runnable if another activity resumes within that window.
        if (--tracker.resumedActivities == 0) {
            Handler handler = tracker.handler;
            handler.getClass();
            handler.postDelayed(tracker.stopRunnable, 700L);
        }
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        ProcessReporter.attach(activity, new ForegroundTracker(this.tracker));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessTracker tracker = this.tracker;
        // ON_STOP is sent only when the last started activity stops while a resume is still
        // pending.
        if (--tracker.startedActivities == 0 && tracker.pendingResume) {
            tracker.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            tracker.stopped = true;
        }
    }
}
