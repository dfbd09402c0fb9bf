/*
 * Draws one frame per onDraw through shared PdfExporter fields, and the order matters. The canvas
 * is set before renderFrame, the mask is drawn after the strokes, and the field is reset in
 * finally so no stale canvas is kept if drawing throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The view the in-progress strokes are drawn in when no front-buffered surface is used (PdfExporter
 * as a SheetRenderer): each onDraw lends its canvas to the helper (helper.context), lets the host
 * (helper.sources) draw the strokes, clears the masked area (helper.viewport) with helper.paint on
 * top, then tells the host the frame is done. The canvas is lent only during onDraw.
 */
public final class RenderView extends View {
    private final PdfExporter helper;

    public RenderView(PdfExporter helper, Context context) {
        super(context);
        this.helper = helper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // helper.sources must be a HolderRef, and helper.paint a Paint whenever a mask is set;
        // both are cast without checks.
        HolderRef host = (HolderRef) helper.sources;
        helper.context = canvas;
        try {
            host.renderFrame();
            Path mask = (Path) helper.viewport;
            if (mask != null) {
                canvas.drawPath(mask, (Paint) helper.paint);
            }
        } finally {
            helper.context = null;
        }
        // Skipped when drawing throws, since it follows the finally block instead of sitting in
        // it.
        host.finishStrokes();
    }
}
