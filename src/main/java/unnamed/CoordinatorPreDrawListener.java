/*
 * Before each draw pass, calls o(0) on the coordinator layout and returns true so that the pass
 * goes ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CoordinatorLayout coordinator;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinator)
    {
        this.coordinator = coordinator;
    }

    @Override
    public final boolean onPreDraw()
    {
        coordinator.o(0);

        return true;
    }
}
