/*
 * Draws a filled bar at the start of each line of its text range and reserves the bar plus a gap
 * as the leading margin.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * The stripe at the leading edge of the lines of a chorus: a bar of the given width in the text
 * colour, followed by a gap before the text.
 */
public final class LeadingStripeSpan implements LeadingMarginSpan {
    public int width;
    public int gap;

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line gets the same margin, first or not. For example, width 6 and gap 12 move the
        // text 18 pixels in.
        return width + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline,
            int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // The paint is shared with the text, so its style is saved and restored after the fill.
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        // dir is -1 in right-to-left paragraphs, where x is the right edge.
        float left = dir > 0 ? x : x - width;
        // The bar spans the whole line from top to bottom and uses the paint's current colour.
        canvas.drawRect(left, top, left + width, bottom, paint);
        paint.setStyle(style);
    }
}
