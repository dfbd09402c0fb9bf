/*
 * Declares the wait-and-release contract of a fence; close is redeclared without a throws clause,
 * so try-with-resources needs no catch for it.
 */
package unnamed;

/**
 * A sync fence that can be waited on and released; SyncFenceWrapper holds one (SyncFenceWaiter
 * wraps the platform SyncFence).
 */
public interface FenceWaiter extends AutoCloseable {

    /** Blocks until the fence signals; true when it signalled, false on error. */
    boolean await();

    @Override
    void close();
}
