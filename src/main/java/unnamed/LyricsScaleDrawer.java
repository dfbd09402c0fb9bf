/*
 * Draws the lyrics view and its surface strokes onto a canvas. The drawing is offset by a 48-unit
 * margin and shrunk by 1/scale, and the canvas state is restored afterwards.
 */
package unnamed;

import android.graphics.Canvas;

import de.midenor.notenkladde.ui.lyrics.LyricsView;

public final class LyricsScaleDrawer implements LocationRef {
    public float scale;
    public LyricsView lyricsView;
    public PdfExporter surfaceOverlay;

    @Override
    public final Object invoke(Object object) {
        android.graphics.Canvas canvas = (android.graphics.Canvas) object;
        // Fails fast with a NullPointerException when the canvas is null.
        canvas.getClass();

        int saveCount = canvas.save();
        float margin = 48.0F;
        canvas.translate(margin, margin);

        try {
            // Translating before scaling keeps the margin unscaled; scale 2 draws the content at
            // half size.
            final float scale_inv = 1.0f / scale;
            canvas.scale(scale_inv, scale_inv);

            lyricsView.draw(canvas);
            surfaceOverlay.drawStrokes(canvas, lyricsView.getSurface$app().getSegments());
        } finally {
            canvas.restoreToCount(saveCount);
        }

        return kotlin.Unit.INSTANCE;
    }
}
