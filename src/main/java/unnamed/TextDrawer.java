/*
 * Draws text one piece at a time along a fixed baseline, moving the x position right after each
 * piece by the fill paint's measured width.
 */
package unnamed;

import android.graphics.Canvas;

public class TextDrawer extends AppUtils {

    public float baseY;

    public float currentX;

    public final AboutButtonsViews canvasPainter;

    public TextDrawer(final AboutButtonsViews canvasPainter, final float x, final float baseY) {
        this.canvasPainter = canvasPainter;
        this.currentX = x;
        this.baseY = baseY;
    }

    /**
     * Fill is drawn before stroke, so the stroke lies on top when both are on.
     */
    @Override
    public void onMessage(final String character) {
        Canvas canvas = (Canvas) canvasPainter.canvas;
        if (canvasPainter.isVisible()) {
            RenderState fillState = (RenderState) canvasPainter.state;
            if (fillState.hasFill) {
                canvas.drawText(character, currentX, baseY, fillState.fillPaint);
            }
            RenderState strokeState = (RenderState) canvasPainter.state;
            if (strokeState.hasStroke) {
                canvas.drawText(character, currentX, baseY, strokeState.strokePaint);
            }
        }

        // The advance happens even when nothing is drawn, so later pieces keep their place; e.g. a
        // width of 8 moves currentX from 10 to 18.
        currentX += ((RenderState) canvasPainter.state).fillPaint.measureText(character);
    }

}
