/*
 * Releases the held SurfaceControl on request; the field must be set before release is called.
 */
package unnamed;

import android.view.SurfaceControl;

public final class SurfaceControlHolder implements Releasable {

    public SurfaceControl surfaceControl;

    @Override
    public final void release() {
        this.surfaceControl.release();
    }
}
