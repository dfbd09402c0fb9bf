/*
 * A single-method callback, so a lambda or method reference can implement it.
 */
package unnamed;

/** Told that something it waits for has finished. */
public interface FinishCallback {
    void finish();
}
