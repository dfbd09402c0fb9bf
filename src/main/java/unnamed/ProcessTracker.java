/*
 * Owns the process-wide LifecycleRegistry. Its counters and flags are fields that other classes
 * update, and its handler delays the last pause and stop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of the whole process (as AndroidX's ProcessLifecycleOwner): started while any
 * activity is started, resumed while any is resumed. ActivityTracker and ForegroundTracker count
 * the activities; the last pause and stop are reported 700 ms late (stopRunnable, TaggedRunnable
 * kind 12), so a configuration change or a quick switch between activities reports nothing.
 * pendingResume: ON_PAUSE was reported and ON_RESUME is still owed; stopped: ON_STOP was reported.
 */
public final class ProcessTracker implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * Uses the main looper, so the delayed stop reports run on the main thread, where
     * LifecycleRegistry must be driven.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaggedRunnable stopRunnable = new TaggedRunnable((byte) 12);
    public int resumedActivities;
    public int startedActivities;
    /**
     * Both flags start true: the process counts as paused and stopped until the first activity
     * resumes.
     */
    public boolean pendingResume = true;
    public boolean stopped = true;

    public ProcessTracker() {
        // The runnable needs this tracker as its payload before it can be posted.
        stopRunnable.payload = this;
        // Only ON_CREATE is reported here, so the registry stays at CREATED until an activity
        // starts.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
