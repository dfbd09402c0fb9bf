/*
 * Drives a looping animation by animating the animationFraction property from 0 to 1 every 333 ms.
 * The ObjectAnimator is created on the first startAnimation and reused later, so its listener is
 * added only once. Both reset and startAnimation set running to true, set count back to 1, and
 * fill segmentColors with the first indicator color at the drawable's current alpha. cancel does
 * nothing until the animator has been created.
 */
package unnamed;

import android.animation.ObjectAnimator;

import java.util.Arrays;

public final class PulseAnimationController extends AnimatorDelegate {
    public ObjectAnimator animator;
    public final ProgressSpec host;
    public int count = 1;
    public boolean running;
    public final CustomInterpolator state;

    public PulseAnimationController(ProgressSpec spec) {
        super(3);
        this.host = spec;
        this.state = new CustomInterpolator();
    }

    @Override
    public final void cancel() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public final void reset() {
        this.running = true;
        this.count = 1;
        // Every segment gets the same color, the first indicator color with the drawable's alpha
        // applied.
        Arrays.fill(this.segmentColors, AnnotationGrouper.withAlpha(this.host.indicatorColors[0], this.drawable.alpha));
    }

    @Override
    public final void startAnimation() {
        if (this.animator == null) {
            // The animator targets this object through ANIMATION_FRACTION, which is declared as a
            // static field further down.
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.animator = objectAnimatorOfFloat;
            objectAnimatorOfFloat.setDuration(333L);
            // A null interpolator makes ValueAnimator use linear interpolation.
            this.animator.setInterpolator(null);
            // -1 is ValueAnimator.INFINITE, so the animation repeats until cancel is called.
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new SelectorAnimatorListener(this, (byte) 6));
        }
        this.running = true;
        this.count = 1;
        Arrays.fill(this.segmentColors, AnnotationGrouper.withAlpha(this.host.indicatorColors[0], this.drawable.alpha));
        this.animator.start();
    }

    public static final SelectorProperty ANIMATION_FRACTION = new SelectorProperty(Float.class, "animationFraction", (byte) 12);
    public float animationFraction;
}
