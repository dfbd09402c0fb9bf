/*
 * Stateless singleton that forwards a frame rate, a compatibility value and a change strategy to
 * SurfaceControl.Transaction.setFrameRate for one surface.
 */
package unnamed;

import android.view.SurfaceControl;

public final class FrameRateSetter {
    public static final FrameRateSetter INSTANCE = new FrameRateSetter();

    public final void applyFrameRate(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl, float f, int i2, int i3) {
        transaction.setFrameRate(surfaceControl, f, i2, i3);
    }
}
