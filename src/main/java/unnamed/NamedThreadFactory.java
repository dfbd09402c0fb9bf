/*
 * Thread factory giving every thread one shared name and the lowest priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker threads of a background executor (Equality.newNamedThreadPool), each named
 * name and running at background priority, so it shows in traces and yields to the UI.
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Must be set before the first thread is made; every thread gets this same name.
     */
    public String name;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        // MIN_PRIORITY is the lowest Java thread priority, 1.
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
