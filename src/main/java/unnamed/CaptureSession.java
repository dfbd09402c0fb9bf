/*
 * Ties the last shown frame's reference and a surface node to a closed flag, which close sets once
 * and assertReady checks before a frame is handed on.
 */
package unnamed;

/**
 * The session of a front-buffered ink surface that hands rendered buffers to the screen: ref is
 * the reference to the frame shown last, surfaceNode the surface node frames are attached to once
 * shown. A closed session takes no more frames.
 */
public final class CaptureSession {
    public final HolderRef ref;
    public final Object surfaceNode;
    /**
     * volatile so a close on one thread is seen by assertReady on another.
     */
    public volatile boolean closed;

    public CaptureSession(HolderRef ref, Object surfaceNode) {
        this.ref = ref;
        this.surfaceNode = surfaceNode;
    }

    /** Fails with IllegalStateException once the session is closed. */
    public final void assertReady() {
        if (closed) {
            throw new IllegalStateException("The capture session is closed");
        }
    }

    public final void close() {
        closed = true;
    }
}
