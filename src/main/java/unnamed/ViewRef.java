/*
 * Plain data of a pending change; holder and its rootView stay null until set, and index is 0
 * until assigned.
 */
package unnamed;

import android.view.View;

/**
 * A view waiting for its container change (TaskRunnable kind 3): holder gives the view, index the
 * state it takes once the change is done (HashUtil.applyIndex).
 */
public final class ViewRef {
    public Owner holder;
    public int index;

    /** What the view belongs to; rootView is the view the state is applied to. */
    public static final class Owner {
        public View rootView;
    }
}
