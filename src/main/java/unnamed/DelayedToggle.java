/*
 * Mutable fields of a delayed loading indicator, with no logic of their own; the scheduler,
 * listener and tasks are typed Object, so their users cast them.
 */
package unnamed;

/**
 * State of a loading indicator that shows only after a short delay and, once shown, stays at
 * least a minimum time, so short loads never make it flash. showTask and hideTask are the pending
 * delayed show and hide (null when none), shown tells whether it is visible and since when
 * (startedAt, Clock time). listener is told true or false when it shows or hides; scheduler posts
 * the delayed tasks.
 */
public final class DelayedToggle {
    public Object scheduler;
    public Object listener;
    public Object showTask;
    public Object hideTask;
    public boolean shown;
    public long startedAt;
}
