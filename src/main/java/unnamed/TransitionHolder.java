/*
 * A mutable holder whose container is null until assigned.
 */
package unnamed;

import android.view.ViewGroup;

/** The container a view transition runs in (TaskRunnable kind 6 ends it there). */
public final class TransitionHolder {
    public ViewGroup container;
}
