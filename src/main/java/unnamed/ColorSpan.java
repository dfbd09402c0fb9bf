/*
 * A span that replaces its text with the chord label and, when a voicing is set, a diagram drawn
 * under the label and just above the baseline. getSize reports the wider of the label and the
 * diagram, and it raises the line's ascent by the diagram's height so the line makes room. draw
 * repeats the same measurements to centre both parts in that width. All fields must be set before
 * layout, because both methods read voicing, key and instrument.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Marks a label of the chord diagram row of a song sheet. It carries what the diagram shows:
 * the chord (label as written, key as read), the voicing to draw (null when there is none, the
 * label then says so), which of voicingCount voicings it is, the instrument and whether it is
 * drawn left-handed (sharpKeyboards). color is the colour the view draws the diagram in. Laid out,
 * the label stands over its diagram (ChordDiagramRenderer), which takes the size
 * Equality.computeDimensions gives at the text size.
 */
public final class ColorSpan extends ReplacementSpan {
    public String label;
    public ChordKey key;
    public ChordShape voicing;
    public ChordInstrument instrument;
    public int voicingIndex;
    public int voicingCount;
    public boolean sharpKeyboards;
    public int color;

    /** The diagram's width and height (Float each) at unit, the text size. */
    private ExportResult diagramSize(float unit) {
        // MeasureDefaults receives the length of instrument.diagram, or null when the instrument
        // has none. unit scales the whole size.
        return Equality.computeDimensions(voicing, new MeasureDefaults(instrument.diagram != null ? instrument.diagram.length() : null), key.root, unit);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float width = paint.measureText(text, start, end);
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Without a voicing the span is as wide as its text, and the font metrics stay as the
        // paint gave them.
        if (voicing == null) {
            return Math.round(width);
        }
        ExportResult size = diagramSize(paint.getTextSize());
        if (fm != null) {
            // The diagram stands between the label and the line's baseline.
            int height = Math.round(((Number) size.second).floatValue());
            // Ascent and top are negative going up, so subtracting the height raises them. For
            // example, an ascent of -20 with a diagram height of 50 becomes -70.
            fm.ascent -= height;
            fm.top -= height;
        }
        // The wider part sets the width: a label of 30 over a diagram of 48 gives 48.
        return Math.round(Math.max(width, ((Number) size.first).floatValue()));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its colour is saved here and restored
        // once drawing ends.
        int previous = paint.getColor();
        paint.setColor(color);
        if (voicing == null) {
            canvas.drawText(text, start, end, x, y, paint);
        } else {
            ExportResult size = diagramSize(paint.getTextSize());
            float width = ((Number) size.first).floatValue();
            float height = ((Number) size.second).floatValue();
            float labelWidth = paint.measureText(text, start, end);
            float total = Math.max(width, labelWidth);
            // Both parts are centred in the total width; a label of 30 in a total of 48 shifts
            // right by 9. The label's baseline is raised by the diagram's height to leave room for
            // the diagram below it.
            canvas.drawText(text, start, end, x + (total - labelWidth) / 2, y - height, paint);
            // The diagram starts one descent below the label's baseline, which keeps it clear of
            // the label's descenders.
            ChordDiagramRenderer.draw(canvas, voicing, key.root, sharpKeyboards, x + (total - width) / 2, y - height + paint.descent(), paint.getTextSize(), paint);
        }
        paint.setColor(previous);
    }
}
