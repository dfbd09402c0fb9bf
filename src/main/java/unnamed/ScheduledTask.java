/*
 * A Runnable base with no behaviour of its own: subclasses supply run, and both fields are public
 * and stay writable after construction.
 */
package unnamed;

/**
 * A piece of work for the coroutine scheduler: when it was submitted (in nanoseconds, used to
 * order work fairly) and its TaskContext.
 */
public abstract class ScheduledTask implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public ScheduledTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
