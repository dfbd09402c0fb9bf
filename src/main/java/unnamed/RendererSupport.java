/*
 * Holds two process-wide AtomicBoolean flags, both false at start, that any thread can read and
 * write without extra locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The outcome of the process-wide buffer preservation probe (SharedHelpers.createBufferRenderer):
 * checked once the probe started, persisted whether the device keeps a buffer's contents
 * between renders.
 */
public final class RendererSupport {
    public static final AtomicBoolean checked = new AtomicBoolean(false);
    public static final AtomicBoolean persisted = new AtomicBoolean(false);

    private RendererSupport() {
    }
}
