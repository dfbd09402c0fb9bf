/*
 * Runs a runnable on the next frame through the calling thread's Choreographer, wrapped in a
 * kind-1 TaggedCallback.
 */
package unnamed;

import android.view.Choreographer;

import java.lang.invoke.VarHandle;

public abstract class FrameUtils {
    public static void postFrame(final Runnable action) {
        // Runs the action on the next frame.
        Choreographer instance = Choreographer.getInstance();
        TaggedCallback callback = new TaggedCallback((byte) 1);
        callback.target = action;
        // The fence keeps the target store ahead of posting the callback.
        VarHandle.storeStoreFence();
        instance.postFrameCallback(callback);
    }
}
