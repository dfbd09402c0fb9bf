// Stand-in for androidx.hardware.SyncFenceCompat (androidx.graphics:graphics-core is not served by
// any registry): a fence that signals when GPU work on a buffer is done, with only what the app calls.
package androidx.hardware;

public final class SyncFenceCompat implements AutoCloseable {
    private boolean closed;

    public boolean await(long timeoutNanos) {
        // Returns true at once; the real fence waits until it signals or the timeout passes.
        return true;
    }

    public boolean isValid() {
        return !closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
