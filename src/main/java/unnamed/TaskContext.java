package unnamed;

/**
 * What kind of work a scheduled task is (blocking or not), and what to do after it ran.
 */
public interface TaskContext {

    /** Called by the worker after the task ran. */
    void afterTask();
}
