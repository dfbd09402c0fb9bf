/*
 * Suppresses layout of a ViewGroup around a transition, using layoutSuppressed to skip the release
 * in finishTransition after a pause.
 */
package unnamed;

import android.view.ViewGroup;

public final class LayoutSuppressor extends TransitionCallbacks
{
    public ViewGroup group;
    public boolean   layoutSuppressed;

    @Override
    public final void resumeLayout()
    {
        group.suppressLayout(false);
    }

    @Override
    public final void suspendLayout()
    {
        group.suppressLayout(true);
        // Clearing the flag lets finishTransition release the suppression.
        layoutSuppressed = false;
    }

    @Override
    public final void finishTransition(Transition transition)
    {
        if (!layoutSuppressed)
        {
            group.suppressLayout(false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause()
    {
        group.suppressLayout(false);
        // After a pause, finishTransition leaves the suppression as it is and only removes this
        // listener.
        layoutSuppressed = true;
    }
}
