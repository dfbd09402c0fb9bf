/*
 * Caches one fill Paint per brush paint and recolours it on each request.
 */
package unnamed;

import android.graphics.Paint;

import androidx.ink.strokes.StrokeInput;

import java.util.IdentityHashMap;

/**
 * Makes the Paint a brush paint fills a stroke outline with; one Paint per brush paint is kept and
 * updated, so drawing allocates no Paint after the first time.
 */
public final class StrokePainter {

    /**
     * Keyed by identity, so two equal but distinct brush paint objects get separate Paints.
     */
    private final IdentityHashMap<androidx.ink.brush.n, Paint> paints = new IdentityHashMap<>();

    /**
     * The fill Paint for {@code brushPaint} in the colour it paints for the brush colour
     * {@code color}. Without a painter a fresh Paint is made. Size and the first and last inputs
     * would feed texture and colour functions, which this stand-in of the ink library lacks.
     */
    public static Paint createPaint(StrokePainter painter, androidx.ink.brush.n brushPaint, long color, float size,
            StrokeInput first, StrokeInput last) {
        // A cached Paint is shared, and its colour is overwritten on every call, so the caller
        // must finish with it before asking again for the same brush paint.
        Paint paint = painter == null ? null : painter.paints.get(brushPaint);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            if (painter != null) {
                painter.paints.put(brushPaint, paint);
            }
        }
        // The colour is set on every call, for a cached Paint as for a new one, from what
        // brushPaint.a returns for color.
        paint.setColor(brushPaint.a(color));
        return paint;
    }
}
