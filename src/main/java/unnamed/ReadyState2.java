/*
 * Only the target and the flag live here. The request and the posted runnable are what read and
 * write pending.
 */
package unnamed;

/**
 * An action that runs at most once per request however often it is requested meanwhile: a
 * request sets pending and posts a TaggedRunnable of type 0, which clears pending and dispatches
 * target.
 */
public final class ReadyState2 {
    public final Dispatchable target;
    /** Set by a request, cleared when the action runs. */
    public boolean pending;

    public ReadyState2(Dispatchable target) {
        this.target = target;
    }
}
