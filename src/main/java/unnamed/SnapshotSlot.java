/*
 * An atomic holder, so threads can hand a pending frame over without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the frame pending on a FrameHolder (a Snapshot); empty while no frame is pending. */
public final class SnapshotSlot {
    public final AtomicReference<Snapshot> reference = new AtomicReference<>();
}
