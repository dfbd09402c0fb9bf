/*
 * A two-state latch over a loading flag: update compares the wanted state with shown and runs a
 * callback only when the state changes.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Shows a progress indicator while a loading flag is true and hides it when the flag turns false.
 * showProgress and hideProgress are called only when the shown state changes.
 */
public final class ProgressTracker {
    /** 1 while the indicator is shown, 0 while it is hidden. */
    public int shown;
    public Function0 showProgress;
    public Function0 hideProgress;

    /**
     * shown is the starting state; for example, starting with 1 makes the first update(true) do
     * nothing.
     */
    public ProgressTracker(int shown) {
        this.shown = shown;
    }

    /** state is the loading flag (a Boolean; null counts as false). */
    public void update(Object state) {
        // Anything other than Boolean.TRUE, including a value that is not a Boolean, counts as not
        // loading.
        int wanted = Boolean.TRUE.equals(state) ? 1 : 0;
        if (wanted == shown) {
            return;
        }
        // shown is updated even when the matching callback is null, so that callback is not run
        // later for the same change.
        shown = wanted;
        Function0 action = wanted == 1 ? showProgress : hideProgress;
        if (action != null) {
            action.invoke();
        }
    }
}
