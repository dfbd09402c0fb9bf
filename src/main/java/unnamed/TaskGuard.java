/*
 * A single release call ends the hold that a task ran under.
 */
package unnamed;

/**
 * A hold that a task runs under (TaskRunnable kind 0), such as the turn of a serial executor: it
 * is released once the task has ended, whether or not the task threw, so the next one can run.
 */
public interface TaskGuard {
    void release();
}
