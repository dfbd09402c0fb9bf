/*
 * Keeps frame scheduling state per thread. current creates a thread's FrameQueue on first call,
 * with an empty Cache, an empty pending list and a dispatcher that points back to the queue.
 * getFrameScheduler then builds, once per instance, a store that joins that dispatcher to the
 * thread's Choreographer and a frame callback that refers back to the store.
 */
package unnamed;

import android.view.Choreographer;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class FrameQueue {

    public static final ThreadLocal CURRENT = new ThreadLocal<>();

    public Cache delayedStartTimes;

    public ArrayList pending;

    public TaggedHolder dispatcher;

    public TaggedStore frameScheduler;

    public boolean ready;

    // One instance per thread, created on first use.
    public static FrameQueue current() {
        ThreadLocal current = FrameQueue.CURRENT;
        if (current.get() == null) {
            FrameQueue instance = new FrameQueue();
            instance.delayedStartTimes = new Cache(0);
            instance.pending = new ArrayList<>();
            TaggedHolder dispatcher = new TaggedHolder((byte) 9);
            dispatcher.owner = instance;
            // The first fence makes the dispatcher's back-reference visible before the queue holds
            // it, and the second orders every field before the queue is stored in the ThreadLocal.
            VarHandle.storeStoreFence();
            instance.dispatcher = dispatcher;
            instance.ready = false;
            VarHandle.storeStoreFence();
            current.set(instance);
        }
        return (FrameQueue) current.get();
    }

    public final TaggedStore getFrameScheduler() {
        TaggedStore value = this.frameScheduler;
        // Built on first call and cached in the field, so later calls return the same store.
        if (value == null) {
            TaggedHolder dispatcherPuller = this.dispatcher;
            value = new TaggedStore((byte) 1);
            value.dispatcher = dispatcherPuller;
            // Choreographer.getInstance gives the calling thread's instance, and it needs a thread
            // with a Looper.
            value.choreographer = Choreographer.getInstance();
            ChoreographerCallback callback = new ChoreographerCallback();
            callback.provider = value;
            VarHandle.storeStoreFence();
            value.frameCallback = callback;
            VarHandle.storeStoreFence();
            this.frameScheduler = value;
        }
        return value;
    }
}
