// Stand-in for graphics-core's JNI bindings to the NDK surface transaction API
// (androidx.graphics:graphics-core is not served by any registry), with only what the app calls.
package androidx.graphics.surface;

import java.util.concurrent.atomic.AtomicLong;

public final class JniBindings {
    /** The one instance (the companion of the real bindings). */
    public static final JniBindings a = new JniBindings();

    private final AtomicLong lastHandle = new AtomicLong();

    /** Creates a transaction and returns its handle; handles are never 0 (0 means failure). */
    public long nTransactionCreate() {
        // A counter value, not a native transaction; the real bindings create an NDK
        // ASurfaceTransaction here.
        return lastHandle.incrementAndGet();
    }
}
