/*
 * Holds the one shared non-blocking task context. Its afterTask does nothing, and its toString
 * names it.
 */
package unnamed;

/**
 * The task contexts of the coroutine scheduler.
 */
public final class TaskContexts {

    /** The context of tasks that never block: nothing to do after them. */
    public static final TaskContext defaultContext = new TaskContext() {
        @Override
        public void afterTask() {
        }

        @Override
        public String toString() {
            return "NonBlockingContext";
        }
    };

    /**
     * Only static members; no instances are made.
     */
    private TaskContexts() {
    }
}
