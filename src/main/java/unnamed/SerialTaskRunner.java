/*
 * Queues tasks in a deque and keeps at most one running. Each task is wrapped so that when it ends
 * it starts the next queued one on a fresh thread, and both methods synchronize on the runner.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one after the other, in the order given, each on a new background thread once the
 * one before has finished. Used for work on the app-wide settings that must not overlap.
 */
public final class SerialTaskRunner implements Executor {
    private final ArrayDeque tasks = new ArrayDeque();
    private Runnable active;

    @Override
    public synchronized void execute(final Runnable task) {
        this.tasks.add(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Placed in finally, so a task that throws still lets the queue move on.
                    scheduleNext();
                }
            }
        });
        // Only an idle runner starts a thread here; otherwise the running wrapper's scheduleNext
        // reaches the new task in turn.
        if (this.active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        this.active = (Runnable) this.tasks.poll();
        if (this.active != null) {
            new Thread(this.active).start();
        }
    }
}
