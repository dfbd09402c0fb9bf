/*
 * Draws vertical and horizontal scrollbars over a RecyclerView and turns drags on their thumbs
 * into scrolling. shouldIntercept claims a press on a thumb while state is 1. handleTouch then
 * tracks move and up events, converting thumb movement into scrollBy calls through scrollDeltaFor.
 * setState moves between 0 (touches ignored), 1 (visible, waiting for a press) and 2 (dragging);
 * it swaps the thumb's pressed look and schedules hideRunnable. show starts the fade-in animation.
 * onDrawOver paints the tracks and thumbs at the cached thumb centers and resets to state 0 when
 * the view size changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class FastScroller
extends BaseItemDecoration
implements TouchListener {

    public RecyclerView recyclerView;
    public RunnableTask2 hideRunnable;

    public StateListDrawable verticalThumb;
    public Drawable verticalTrack;
    public StateListDrawable horizontalThumb;
    public Drawable horizontalTrack;

    /*  visibility */
    public ValueAnimator showHideAnimator;
    /*  scrollbar state */
    public byte state;
    /**
     * 0 means no drag, 1 the horizontal thumb and 2 the vertical thumb. It is set on a press and
     * cleared on release.
     */
    public byte dragState;
    /*  scrollbar animation state */
    public byte animationState;

    public int recyclerViewWidth;
    public int recyclerViewHeight;
    /**
     * The inset at each end of the drag range; a finger position is clamped to [margin, size -
     * margin].
     */
    public int margin;

    public int defaultWidth;

    public int horizontalThumbWidth;
    public int horizontalThumbHeight;
    public int horizontalTrackHeight;

    /**
     * The thumb centers are read for drawing, for hit tests and for filtering out tiny moves.
     */
    public int horizontalThumbCenterX;
    /**
     * The drag anchors hold the last accepted touch coordinate, and the next move's delta is
     * measured from them.
     */
    public float horizontalDragX;
    /**
     * A two-element [start, end] scratch array that is refilled on every move.
     */
    public int[] horizontalRange;

    public int verticalThumbWidth;
    public int verticalThumbHeight;
    public int verticalTrackWidth;

    public int verticalThumbCenterY;
    public float verticalDragY;
    public int[] verticalRange;

    /*  scrollbar visibility */
    public boolean verticalVisible;
    public boolean horizontalVisible;

    /**
     * Applied to the vertical thumb while dragging; EMPTY_STATE_SET restores its normal look on
     * release.
     */
    public static final int[] STATE_PRESSED_STATE_SET = new int[] { 16842919 };
    public static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Converts a thumb drag from `from` to `to` into a content scroll distance, scaled by the part
     * of the content that lies off screen. Example: ranges [10, 990] give delta 980, and scroll
     * range 5000 with view length 1000 gives 4000. Dragging from 100 to 149 then gives
     * (49/980)*4000 = 200, which is returned because offset 1000 moves only to 1200. With offset
     * 3900 the target 4100 reaches 4000, so 0 is returned and that move scrolls nothing.
     */
    public static int scrollDeltaFor(float from, float to, int[] ranges, int computeScrollRange, int offset, int viewLength) {
        /*  length of the drag range */
        int delta = ranges[1] - ranges[0];
        // Returning early avoids dividing by a zero-length range.
        if (delta == 0) {
            return 0;
        }
        int availableScrollRange = computeScrollRange - viewLength;
        /*  touch displacement in units of scroll scaled by thumb track space */
        int deltaThumbDisplacementScaled = (int) (((to - from) / delta) * availableScrollRange);
        int newThumbOffset = offset + deltaThumbDisplacementScaled;
        return newThumbOffset >= availableScrollRange || newThumbOffset < 0 ? 0 : deltaThumbDisplacementScaled;
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        int n;
        n = this.margin;
        // In state 0 every event is ignored.
        if (this.state == 0) {
            return;
        }
        // Down: only a press on a thumb starts a drag. The horizontal thumb is checked first, so
        // it wins where both hit tests pass.
        if (motionEvent.getAction() == 0) {
            boolean count = this.isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean bl = this.isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            if (!count && !bl) {
                return;
            }
            if (bl) {
                this.dragState = 1;
                // The cast drops the fraction, so the anchor is a whole pixel stored as a float.
                this.horizontalDragX = (int)motionEvent.getX();
            } else if (count) {
                this.dragState = 2;
                this.verticalDragY = (int)motionEvent.getY();
            }
            this.setState(2);
            return;
        }
        // Up during a drag: the anchors are cleared and the state returns to 1, which schedules
        // the hide.
        if (motionEvent.getAction() == 1 && this.state == 2) {
            this.verticalDragY = 0.0f;
            this.horizontalDragX = 0.0f;
            this.setState(1);
            this.dragState = 0;
            return;
        }
        // Move during a drag; show keeps the bars visible and restarts the fade-in if
        // animationState is 0 or 3.
        if (motionEvent.getAction() == 2 && this.state == 2) {
            this.show();
            if (this.dragState == 1) {
                float f = motionEvent.getX();
                int[] nArray = this.horizontalRange;
                // The range is rebuilt on every move so it follows the current width.
                nArray[0] = n;
                nArray[1] = this.recyclerViewWidth - n;
                // The finger position is clamped to the range, so the drag cannot push the thumb
                // past the margins.
                f = Math.max((float)n, Math.min((float)nArray[1], (float)f));
                // Moves within 2 px of the thumb center are dropped.
                if (Math.abs(this.horizontalThumbCenterX - f) < 2.0f) {
                    return;
                }
                // n now holds the scroll delta. Only one of the two branches runs, because
                // dragState is either 1 or 2 here.
                n = scrollDeltaFor(this.horizontalDragX, f, nArray, this.recyclerView.computeHorizontalScrollRange(), this.recyclerView.computeHorizontalScrollOffset(), this.recyclerViewWidth);
                if (n != 0) {
                    this.recyclerView.scrollBy(n, 0);
                }
                // The anchor advances even when the delta was 0, so the next move is measured from
                // this point.
                this.horizontalDragX = f;
            }
            if (this.dragState == 2) {
                float f = motionEvent.getY();
                int[] nArray = this.verticalRange;
                nArray[0] = n;
                nArray[1] = this.recyclerViewHeight - n;
                f = Math.max((float)n, Math.min((float)nArray[1], (float)f));
                if (Math.abs(this.verticalThumbCenterY - f) < 2.0f) {
                    return;
                }
                n = scrollDeltaFor(this.verticalDragY, f, nArray, this.recyclerView.computeVerticalScrollRange(), this.recyclerView.computeVerticalScrollOffset(), this.recyclerViewHeight);
                if (n != 0) {
                    this.recyclerView.scrollBy(0, n);
                }
                this.verticalDragY = f;
            }
        }
    }

    /**
     * In state 1, a press on a thumb starts a drag and claims the gesture. In state 2 every event
     * is claimed, and in any other case false is returned.
     */
    @Override
    public final boolean shouldIntercept(MotionEvent motionEvent) {
        block5: {
            block4: {
                if (this.state != 1) break block4;
                boolean count = this.isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
                boolean bl = this.isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
                if (motionEvent.getAction() != 0 || !count && !bl) break block5;
                if (bl) {
                    this.dragState = 1;
                    this.horizontalDragX = (int)motionEvent.getX();
                } else if (count) {
                    this.dragState = 2;
                    this.verticalDragY = (int)motionEvent.getY();
                }
                this.setState(2);
                return true;
            }
            if (this.state != 2) break block5;
            return true;
        }
        return false;
    }

    @Override
    public final void setLocked(boolean bl) {
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        // A size change stores the new size, resets to state 0 (which invalidates the view) and
        // skips drawing for this frame.
        if (this.recyclerViewWidth != this.recyclerView.getWidth() || this.recyclerViewHeight != this.recyclerView.getHeight()) {
            this.recyclerViewWidth = this.recyclerView.getWidth();
            this.recyclerViewHeight = this.recyclerView.getHeight();
            this.setState(0);
            return;
        }
        // animationState 0 means there is nothing to draw.
        if (this.animationState == 0) {
            return;
        }
        if (this.verticalVisible) {
            // n is the left edge of the right-hand band, and n4 is the thumb's top, centered on
            // verticalThumbCenterY. Example: width 500 and thumb width 20 give x 480; thumb height
            // 60 with center 300 gives top 270.
            int n = this.recyclerViewWidth - this.verticalThumbWidth;
            int n2 = this.verticalThumbWidth;
            int n3 = this.verticalThumbHeight;
            int n4 = this.verticalThumbCenterY - n3 / 2;
            this.verticalThumb.setBounds(0, 0, n2, n3);
            this.verticalTrack.setBounds(0, 0, this.verticalTrackWidth, this.recyclerViewHeight);
            recyclerView = this.recyclerView;
            WeakHashMap weakHashMap = ViewRegistry.transitionNames;
            // A right-to-left layout puts the bar at the left edge. The track is drawn at x 0, and
            // the thumb is drawn mirrored after shifting right by its width. The scale and the
            // translation are then undone in reverse order, so the horizontal bar starts from an
            // unchanged canvas.
            if (recyclerView.getLayoutDirection() == 1) {
                this.verticalTrack.draw(canvas);
                canvas.translate((float)n2, (float)n4);
                canvas.scale(-1.0f, 1.0f);
                this.verticalThumb.draw(canvas);
                canvas.scale(-1.0f, 1.0f);
                canvas.translate((float)(-n2), (float)(-n4));
            } else {
                canvas.translate((float)n, 0.0f);
                this.verticalTrack.draw(canvas);
                canvas.translate(0.0f, (float)n4);
                this.verticalThumb.draw(canvas);
                canvas.translate((float)(-n), (float)(-n4));
            }
        }
        if (this.horizontalVisible) {
            // The horizontal bar sits in the bottom band, and each translate is reversed
            // afterwards.
            int n = this.recyclerViewHeight - this.horizontalThumbHeight;
            int n5 = this.horizontalThumbCenterX - this.horizontalThumbWidth / 2;
            this.horizontalThumb.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
            this.horizontalTrack.setBounds(0, 0, this.recyclerViewWidth, this.horizontalTrackHeight);
            canvas.translate(0.0f, (float)n);
            this.horizontalTrack.draw(canvas);
            canvas.translate((float)n5, 0.0f);
            this.horizontalThumb.draw(canvas);
            canvas.translate((float)(-n5), (float)(-n));
        }
    }

    /**
     * The point must lie in the bottom band, with x within half a thumb width of
     * horizontalThumbCenterX; both bounds are inclusive.
     */
    public final boolean isPointOnHorizontalThumb(float f, float f2) {
        if (f2 >= this.recyclerViewHeight - this.horizontalThumbHeight && f >= (float)(this.horizontalThumbCenterX - this.horizontalThumbWidth / 2) && f <= (float)(this.horizontalThumbWidth / 2 + this.horizontalThumbCenterX)) {
            return true;
        }
        return false;
    }

    /**
     * The band is the left strip in a right-to-left layout and the right strip otherwise. y must
     * lie within half a thumb height of verticalThumbCenterY.
     */
    public final boolean isPointOnVerticalThumb(float f, float f2) {
        int n = this.verticalThumbWidth;
        RecyclerView recyclerView = this.recyclerView;
        WeakHashMap weakHashMap = ViewRegistry.transitionNames;
        if (recyclerView.getLayoutDirection() == 1) {
            if (f > (float)n) return false;
        } else if (f < (float)(this.recyclerViewWidth - n)) return false;
        if (f2 >= (float)(this.verticalThumbCenterY - this.verticalThumbHeight / 2) && f2 <= (float)(this.verticalThumbHeight / 2 + this.verticalThumbCenterY)) {
            return true;
        }
        return false;
    }

    /**
     * Entering 2 presses the vertical thumb and cancels a pending hide. Leaving 2 unpresses it and
     * schedules the hide after 1200 ms, while entering 1 from another state schedules it after
     * 1500 ms. Every target other than 0 also calls show. state is written last because the checks
     * above compare against its old value.
     */
    public final void setState(int n) {
        RunnableTask2 runnUglyScrollbarHide = this.hideRunnable;
        StateListDrawable stateListDrawable = this.verticalThumb;
        if (n == 2 && this.state != 2) {
            stateListDrawable.setState(STATE_PRESSED_STATE_SET);
            this.recyclerView.removeCallbacks(runnUglyScrollbarHide);
        }
        if (n == 0) {
            this.recyclerView.invalidate();
        } else {
            this.show();
        }
        if (this.state == 2 && n != 2) {
            stateListDrawable.setState(EMPTY_STATE_SET);
            this.recyclerView.removeCallbacks(runnUglyScrollbarHide);
            this.recyclerView.postDelayed(runnUglyScrollbarHide, 1200L);
        } else if (n == 1) {
            this.recyclerView.removeCallbacks(runnUglyScrollbarHide);
            this.recyclerView.postDelayed(runnUglyScrollbarHide, 1500L);
        }
        this.state = (byte)n;
    }

    /**
     * Starts the fade-in only from animationState 0 or 3, cancelling the running animation in 3;
     * any other state returns at once. The animator runs from its current value to 1 over 500 ms,
     * so an interrupted fade continues from where it stopped.
     */
    public final void show() {
        ValueAnimator valueAnimator = this.showHideAnimator;
        int n = this.animationState;
        if (n != 0) {
            if (n != 3) {
                return;
            }
            valueAnimator.cancel();
        }
        this.animationState = 1;
        valueAnimator.setFloatValues(new float[] { ((Float)valueAnimator.getAnimatedValue()).floatValue(), 1.0f });
        valueAnimator.setDuration(500L);
        valueAnimator.setStartDelay(0L);
        valueAnimator.start();
    }
}
