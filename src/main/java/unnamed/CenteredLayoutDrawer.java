/*
 * Draws a prepared StaticLayout on a canvas at a computed offset; height and layout must be set
 * before invoke.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.StaticLayout;

import kotlin.Unit;

/**
 * Draws a whole text layout onto a PDF page (PdfPageWriter.printText with centered text), inside
 * the 48-point margin and centred vertically in the content height; text taller than that starts
 * at the top margin.
 */
public final class CenteredLayoutDrawer implements Mapper {
    public int height;
    public StaticLayout layout;

    @Override
    public final Object invoke(Object anything) {
        Canvas canvas = (Canvas) anything;
        StaticLayout layout = this.layout;
        // With height 700 and a layout 300 high the offset is 200, so drawing starts at y 248.
        int offset = Math.max(0, (height - layout.getHeight()) / 2);
        int save = canvas.save();
        canvas.translate(48.0f, 48 + offset);
        try {
            layout.draw(canvas);
        } finally {
            // Restoring in finally undoes the translate even when drawing throws, so later drawing
            // on the canvas is not shifted.
            canvas.restoreToCount(save);
        }
        return Unit.INSTANCE;
    }
}
