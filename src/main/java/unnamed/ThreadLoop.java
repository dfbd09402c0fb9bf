/*
 * Event loop tied to one thread; on shutdown it discards the queued unconfined tasks, if a queue
 * was ever made.
 */
package unnamed;

/**
 * The event loop CurrentRegistry makes for a thread that has none: bound to that thread. When its
 * last user leaves, the tasks still queued are dropped.
 */
public final class ThreadLoop extends EventLoop {
    public Thread thread;

    @Override
    protected final void shutdown() {
        if (this.unconfinedQueue != null) {
            this.unconfinedQueue.clear();
        }
    }
}
