/*
 * Reports the score view's size and side border to a callback whenever a layout changes the size
 * of the watched view.
 */
package unnamed;

import android.view.View;

import de.midenor.notenkladde.ui.display.ScoreView;

import kotlin.jvm.functions.Function2;

/**
 * Tells the score screen's view model the size of the score view whenever it changes (and once
 * it is first laid out): onSized gets the size in pixels and the side border the pages keep.
 * views holds the screen's binding first, whose third view is the score view.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    /**
     * Receives the ScoreView's view size and its side border as an Integer.
     */
    public Function2 onSized;
    public ItemThumbnailBinding views;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        // Layouts that keep the size are skipped, such as a move from (0,0,100,50) to
        // (10,0,110,50). The first layout, whose old bounds are all 0, passes unless the new size
        // is also 0.
        if (width == oldRight - oldLeft && height == oldBottom - oldTop) return;
        // views.first must be a binding whose third view is a ScoreView.
        ScoreView score = (ScoreView) ((ItemThumbnailBinding) views.first).third;
        // The size passed is the score view's own, not the width and height of the view computed
        // above.
        onSized.invoke(score.getViewSize(), Integer.valueOf(score.getSideBorder()));
    }
}
