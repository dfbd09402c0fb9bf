/*
 * Drives an indeterminate circular progress animation. startAnimation lazily builds two
 * ObjectAnimators that write FRACTION_PROPERTY, resets the segment colours, and starts an
 * endlessly repeating 1800 ms sweep from 0 to 1. finishAfterCurrentCycle cancels that loop and
 * starts a one-shot animator that runs from the current fraction up to 1. Both animators report to
 * SegmentAnimatorListener instances, and the colours come from the spec's first indicator colour
 * and the drawable's alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class CircularIndeterminateAnimator extends SegmentState {
    public AnimatorsCallback listener = null;
    public ObjectAnimator indeterminateAnimator;
    public ObjectAnimator endAnimator;
    public final ProgressSpec spec;
    public final Interpolator[] interpolators;
    public int segmentIndex = 0;

    /**
     * Each of these two tables holds four entries, one per loaded interpolator.
     */
    public static final int[] START_OFFSETS = {533, 567, 850, 750};
    public static final int[] END_OFFSETS = {1267, 1000, 333, 0};
    public boolean finishing;
    public float fraction;
    public static final MultiViewProperty FRACTION_PROPERTY = new MultiViewProperty(Float.class, "animationFraction", (byte) 13);

    public CircularIndeterminateAnimator(Context context, ProgressSpec spec) {
        // Passes 2 to SegmentState; resetSegments and startAnimation fill two slots of
        // segmentColors.
        super(2);
        this.spec = spec;
        this.interpolators = new Interpolator[]{AnimationUtils.loadInterpolator(context, 2130771997),
                AnimationUtils.loadInterpolator(context, 2130771998),
                AnimationUtils.loadInterpolator(context, 2130771999),
                AnimationUtils.loadInterpolator(context, 2130772000)};
    }

    @Override
    public final void cancelAnimation() {
        if (this.indeterminateAnimator != null) {
            this.indeterminateAnimator.cancel();
        }
    }

    @Override
    public final void resetSegments() {
        this.segmentIndex = 0;
        // Both segment slots get the same colour: the first indicator colour with the drawable's
        // current alpha applied.
        int j = AnnotationGrouper.applyAlpha(this.spec.indicatorColors[0], drawable.alpha);
        int[] iArr = this.segmentColors;
        iArr[0] = j;
        iArr[1] = j;
    }

    @Override
    public final void registerCallback(AnimatorsCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void finishAfterCurrentCycle() {
        // Does nothing before startAnimation has created endAnimator, or while a finish is already
        // running.
        if (this.endAnimator == null || this.endAnimator.isRunning()) {
            return;
        }
        cancelAnimation();
        if (drawable.isVisible()) {
            this.endAnimator.setFloatValues(this.fraction, 1.0f);
            // The duration is the remaining share of one cycle: at fraction 0.25 the finish runs
            // 0.75 × 1800 = 1350 ms.
            this.endAnimator.setDuration((long) ((1.0f - this.fraction) * 1800.0f));
            this.endAnimator.start();
        }
    }

    @Override
    public final void startAnimation() {
        if (this.indeterminateAnimator == null) {
            this.indeterminateAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f);
            this.indeterminateAnimator.setDuration(1800L);
            // A null interpolator gives linear timing, and a repeat count of -1
            // (ValueAnimator.INFINITE) loops until the animator is cancelled.
            this.indeterminateAnimator.setInterpolator(null);
            this.indeterminateAnimator.setRepeatCount(-1);
            this.indeterminateAnimator.addListener(new SegmentAnimatorListener(this, (byte) 0));
        }
        if (this.endAnimator == null) {
            this.endAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 1.0f);
            this.endAnimator.setDuration(1800L);
            this.endAnimator.setInterpolator(null);
            this.endAnimator.addListener(new SegmentAnimatorListener(this, (byte) 1));
        }
        this.segmentIndex = 0;
        int j = AnnotationGrouper.applyAlpha(this.spec.indicatorColors[0], drawable.alpha);
        int[] iArr = this.segmentColors;
        iArr[0] = j;
        iArr[1] = j;
        this.indeterminateAnimator.start();
    }

    @Override
    public final void unregisterCallback() {
        this.listener = null;
    }
}
