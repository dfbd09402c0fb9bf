/*
 * Line-height hook that raises each line's ascent and top to make room for chord labels.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

/**
 * Marks a lyrics line that has chords over it, so the layout leaves room above it for them: the
 * chord labels are drawn at 85% of the text size (LyricsView) above the words.
 */
public final class LineSpan implements LineHeightSpan {
    /** The first line's ascent and top; a wrapped line may be handed the metrics changed already. */
    private int ascent;
    private int top;

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // The metrics are saved only on the span's first line, or when the text is not Spanned.
        // Later wrapped lines reuse the saved values, so the added room does not pile up.
        if (!(text instanceof Spanned) || start <= ((Spanned) text).getSpanStart(this)) {
            ascent = fm.ascent;
            top = fm.top;
        }
        // For example, descent 10 and ascent -40 give round(50 × 0.85) = 43, so the ascent becomes
        // -83.
        int room = Math.round((fm.descent - ascent) * 0.85f);
        fm.ascent = ascent - room;
        fm.top = top - room;
    }
}
