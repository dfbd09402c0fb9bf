/*
 * A one-method callback that takes a finished task's result as a plain Object.
 */
package unnamed;

/** Receives the result of a background task on the handler's thread (TaskRunnable kind 5). */
public interface TaskCallback {
    void accept(Object result);
}
