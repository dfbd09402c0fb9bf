package unnamed;

/**
 * Told that a date field holds no valid date (DateErrorState.callback); TaskRunnable only checks
 * that one is set.
 */
public interface ErrorCallback {
}
