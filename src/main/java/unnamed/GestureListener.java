/*
 * Receives events from a GestureDetector and writes the new pan state straight into the view's
 * field, then invalidates the view so the next draw uses it.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.view.GestureDetector;
import android.view.MotionEvent;

import de.midenor.notenkladde.ui.display.ScoreView;
import de.midenor.notenkladde.ui.lyrics.LyricsView;
import de.midenor.notenkladde.ui.notation.NotationView;

/**
 * Drags and taps on the three page views; kind says which view it serves (0 LyricsView, 1
 * NotationView, 2 ScoreView). A drag pans the zoomed content, within the bounds Offset keeps. On
 * the song sheet a tap on a chord diagram label is handed to onDiagramTapped.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Cast according to kind in every callback, so view and kind must match.
     */
    public final Object view;
    public final byte kind;

    public GestureListener(Object view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true from onDown is what lets the detector go on to report scrolls and taps
        // for this touch.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
        switch (kind) {
            case 0: {
                LyricsView lyrics = (LyricsView) view;
                // Clamped to at least 1 so that a view not yet laid out still gives panBy a
                // nonzero size.
                PixelSize size = new PixelSize(Math.max(1, lyrics.getWidth()), Math.max(1, lyrics.getHeight()));
                // Scroll distances are the previous position minus the new one, so they are
                // negated to move the content with the finger.
                lyrics.offset = lyrics.offset.panBy(-distanceX, -distanceY, size);
                lyrics.invalidate();
                return true;
            }
            case 1: {
                NotationView notation = (NotationView) view;
                notation.viewport = notation.viewport.panBy(-distanceX, -distanceY, notation.viewSize());
                notation.invalidate();
                return true;
            }
            // Every kind other than 0 and 1 is treated as a ScoreView.
            default: {
                ScoreView score = (ScoreView) view;
                score.transform = score.transform.panBy(-distanceX, -distanceY, score.getViewSize());
                score.invalidate();
                return true;
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Only the song sheet handles taps; returning false leaves the event unhandled.
        if (kind != 0) return false;
        LyricsView lyrics = (LyricsView) view;
        Layout layout = lyrics.staticLayout;
        Mapper listener = lyrics.onDiagramTapped;
        // With no laid-out text, no listener or text without spans, there is nothing to hit.
        if (layout == null || listener == null || !(lyrics.text instanceof Spanned)) return false;
        Offset offset = lyrics.offset;
        // Back from screen pixels to the unzoomed page, as onDraw draws them.
        float x = (float) ((event.getX() - offset.x) / offset.scale);
        float y = (float) ((event.getY() - offset.y) / offset.scale);
        // Columns are in unzoomed page coordinates; the first one containing the point decides.
        for (Object item : lyrics.buildLineRects()) {
            ProgressCounters column = (ProgressCounters) item;
            if (x < column.left || x > column.left + lyrics.columnWidth || y < column.top || y > column.bottom) {
                continue;
            }
            // The line is found relative to the column's text top, then the character nearest x
            // within that line.
            int line = layout.getLineForVertical((int) (y - column.textTop));
            int position = layout.getOffsetForHorizontal(line, x - column.left);
            Spanned text = (Spanned) lyrics.text;
            // A zero-width range returns the spans covering position; only the first one is
            // reported.
            ColorSpan[] spans = text.getSpans(position, position, ColorSpan.class);
            if (spans.length == 0) return false;
            listener.invoke(spans[0]);
            return true;
        }
        // A tap between or outside the columns is left unhandled.
        return false;
    }
}
