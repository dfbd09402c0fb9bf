/*
 * One listener serves all three page views. onScale runs once per pinch step and onScaleEnd once
 * when the fingers lift; both branch on kind and cast view, so view must belong to the class that
 * kind names. Every step returns true, so the detector counts the factor as used and measures the
 * next step from here.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import de.midenor.notenkladde.ui.display.ScoreView;
import de.midenor.notenkladde.ui.lyrics.LyricsView;
import de.midenor.notenkladde.ui.notation.NotationView;

/**
 * Pinch zoom of the three page views; kind says which view it serves:
 * <ul>
 * <li>0, LyricsView: a page fitted to the screen is zoomed about the fingers like a picture;
 * flowing text instead hands each step's factor to onPinch, which changes the text size;</li>
 * <li>1, NotationView: the drawing is magnified about the fingers while they move (zoom and
 * pivot); when they lift, the whole factor goes to onPinch, which lays the score out again at
 * that size, and the magnification is dropped;</li>
 * <li>2, ScoreView: the page images are zoomed about the fingers.</li>
 * </ul>
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Object view;
    public final byte kind;

    public ScaleListener(Object view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        switch (kind) {
            case 0: {
                LyricsView lyrics = (LyricsView) view;
                if (lyrics.fitToPage) {
                    // Math.max keeps the size at least 1 by 1, so a view not yet laid out, with
                    // width or height 0, still gives zoomAt a nonzero area.
                    PixelSize size = new PixelSize(Math.max(1, lyrics.getWidth()), Math.max(1, lyrics.getHeight()));
                    lyrics.offset = lyrics.offset.zoomAt(factor, detector.getFocusX(), detector.getFocusY(), size);
                    lyrics.invalidate();
                } else if (lyrics.onPinch != null) {
                    // The per-step factor goes out, not a running product: two steps of 1.1 reach
                    // onPinch as two calls of 1.1 each.
                    lyrics.onPinch.invoke(Float.valueOf(factor));
                }
                return true;
            }
            case 1: {
                NotationView notation = (NotationView) view;
                // zoom builds up across the steps of one gesture: steps of 1.1 and 1.2 leave it at
                // 1.32. The pivot follows the latest focus point.
                notation.zoom *= factor;
                notation.pivotX = detector.getFocusX();
                notation.pivotY = detector.getFocusY();
                notation.invalidate();
                return true;
            }
            default: {
                ScoreView score = (ScoreView) view;
                score.transform = score.transform.zoomAt(factor, detector.getFocusX(), detector.getFocusY(), score.getViewSize());
                score.invalidate();
                return true;
            }
        }
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (kind == 1) {
            NotationView notation = (NotationView) view;
            // The product of all steps is read before zoom goes back to 1. The redraw then drops
            // the temporary magnification, and onPinch gets the whole factor once, 1.32 in the
            // example above.
            float total = notation.zoom;
            notation.zoom = 1.0F;
            notation.invalidate();
            if (notation.onPinch != null) {
                notation.onPinch.invoke(Float.valueOf(total));
            }
        }
    }
}
