/*
 * Applies each frame's animated value to the view of a SlidingPanel set after construction: mode 0
 * sets alpha, mode 1 sets uniform scale, and every other mode sets vertical translation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public SlidingPanel target;

    public ViewAnimatorUpdater(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0: {
                // Modes 0 and 1 need a Float animator such as ValueAnimator.ofFloat; an Integer
                // value fails the cast.
                target.view.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
                break;
            }
            case 1: {
                float scaleFactorMaxFpTiny = (float) ((Float) animation.getAnimatedValue()).floatValue();
                View baseView = this.target.view;
                // One value sets both axes, so 0.5 halves the view in width and height around its
                // pivot.
                baseView.setScaleX(scaleFactorMaxFpTiny);
                baseView.setScaleY(scaleFactorMaxFpTiny);
                break;
            }
            case 2: {
                Object animatedValueHashedCustomInterpolatorMaximumIntegerPow5 = animation.getAnimatedValue();
                // Modes 2 and above need an Integer animator such as ofInt; a value of 48 moves
                // the view 48 pixels down from its layout position.
                int toolbarOffsetMaxValueTransitionMaximumInteger = (int) ((Integer) animatedValueHashedCustomInterpolatorMaximumIntegerPow5).intValue();
                PanelConfig controlsSet = SlidingPanel.config;
                this.target.view.setTranslationY(toolbarOffsetMaxValueTransitionMaximumInteger);
                break;
            }
            // Does exactly what mode 2 does.
            default: {
                Object animatedValueHashedCustomInterpolatorMaximumIntegerPow6 = animation.getAnimatedValue();
                int toolbarOffsetMaxValueTransitionMaximumInteger = (int) ((Integer) animatedValueHashedCustomInterpolatorMaximumIntegerPow6).intValue();
                PanelConfig controlsSet = SlidingPanel.config;
                this.target.view.setTranslationY(toolbarOffsetMaxValueTransitionMaximumInteger);
                break;
            }
        }
    }
}
