/*
 * Pairs a finished stroke with the matrix used to draw it on the overlay.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * A finished stroke shown on the ink overlay (InkOverlayView) until the app takes it over, with
 * its stroke-to-view transform.
 */
public final class StrokeEntry {
    public androidx.ink.strokes.d stroke;
    public Matrix transform;
}
