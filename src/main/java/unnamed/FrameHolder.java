/*
 * Bundles the per-frame state of a front-buffered surface. session and config are fixed at
 * construction; the flag, image state and slot are created fresh for each holder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One frame of a front-buffered ink surface on its way to the screen: whether the holder is
 * closed, the image state, the capture session showing it, the slot of the pending frame and the
 * layer settings.
 */
public final class FrameHolder {
    /**
     * An AtomicBoolean, so the flag reads consistently across threads; it starts false.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final FrameImageState state = new FrameImageState();
    public final CaptureSession session;
    public final SnapshotSlot snapshotSlot = new SnapshotSlot();
    public final FrameConfig config;

    public FrameHolder(CaptureSession session, FrameConfig config) {
        this.session = session;
        this.config = config;
    }

    /** Makes the holder ready for the next frame: the frame that was pending is dropped. */
    public final void recycle() {
        // Clears only the pending slot. closed, state, session and config are left as they are.
        snapshotSlot.reference.set(null);
    }
}
