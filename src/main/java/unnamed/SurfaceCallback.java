/*
 * Reacts to the SurfaceHolder callbacks. Creation only asks the parent view to redraw. A size or
 * format change releases renderer.frameState and then redraws. Destruction releases frameState
 * without redrawing.
 */
package unnamed;

import android.view.SurfaceHolder;

/**
 * Follows the surface of an InkSurfaceRenderer's SurfaceView: when the surface changes size or
 * goes away, the renderer's frame targets, made for the old surface, are released and dropped,
 * and the view is redrawn.
 */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public InkSurfaceRenderer renderer;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderer.parentView.invalidate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Release comes before invalidate, so the redraw finds no frame targets from the old
        // surface.
        releaseFrames();
        renderer.parentView.invalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseFrames();
    }

    private void releaseFrames() {
        QueueEntry frame = renderer.frameState;
        if (frame != null) {
            frame.release();
            // Clearing the field after release means a later change or destroy finds null and does
            // not release the same targets again.
            renderer.frameState = null;
        }
    }
}
