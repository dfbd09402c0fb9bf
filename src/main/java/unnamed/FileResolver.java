package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

import java.util.List;
import java.util.Map;

/**
 * A helper object whose kind says what it does for the screen holding it:
 * <ul>
 * <li>10, the song sheet's chord label row: labels maps a text line to its labels, each an
 * ExportResult of the label's x (Float) and text, drawn with paint in the room above that
 * line;</li>
 * <li>26, the render scope of a page view, kept with the view and handed to the renderers that
 * draw its pages for export and annotation;</li>
 * <li>29, the song sheet screen's stroke listener (target the screen, controller its page
 * controller).</li>
 * </ul>
 * Made from something else (source: an application, a context, a map of values), it serves the
 * code that reads that source.
 */
public final class FileResolver {
    public final byte kind;
    public final Object source;
    public Paint paint;
    public Map labels = EmptyItems.INSTANCE;
    public Object target;
    public Object controller;

    public FileResolver(byte kind) {
        this.kind = kind;
        this.source = null;
    }

    public FileResolver(Object source) {
        this.kind = -1;
        this.source = source;
    }

    /**
     * Draws the chord labels of lines startLine up to endLine (exclusive) of layout; the canvas
     * is in layout coordinates. A label's baseline lies one label ascent below its line's top, so
     * it sits in the room the line keeps above its text.
     */
    public final void drawRange(Canvas canvas, Layout layout, int startLine, int endLine) {
        float ascent = -paint.ascent();
        for (int line = startLine; line < endLine; line++) {
            Object placed = labels.get(Integer.valueOf(line));
            if (placed == null) continue;
            float top = layout.getLineTop(line);
            for (Object item : (List) placed) {
                ExportResult label = (ExportResult) item;
                canvas.drawText(String.valueOf(label.second), ((Number) label.first).floatValue(), top + ascent, paint);
            }
        }
    }
}
