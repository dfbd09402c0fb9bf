/*
 * Animator listener whose behaviour depends on mode. Mode 0, set by the no-argument constructor,
 * targets a View and manages a temporary hardware layer around the animation. Mode 1 targets a
 * ScrollbarController and updates its state when the show or hide animation ends. The cancelled
 * field serves both modes: in mode 0 it records that this listener added a layer, and in mode 1 it
 * records that a cancel happened.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

public final class TransitionAnimListener extends AnimatorListenerAdapter {
    public Object target;
    public final byte mode;
    public boolean cancelled;

    public TransitionAnimListener(ScrollbarController controller) {
        this.mode = 1;
        this.target = controller;
        this.cancelled = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                View view = (View) this.target;
                ViewAlphaImpl alphaImpl = ViewAlpha.IMPL;
                view.setTransitionAlpha(1.0f);
                // Only a layer this listener added in onAnimationStart is removed, so a layer the
                // view already had is left alone.
                if (this.cancelled) {
                    view.setLayerType(0, null);
                    return;
                }
                return;
            default:
                ScrollbarController controller = (ScrollbarController) this.target;
                // Animator calls onAnimationEnd after onAnimationCancel, so the flag turns that
                // end into a no-op and is cleared for the next run.
                if (this.cancelled) {
                    this.cancelled = false;
                } else if (((Float) controller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    controller.animationState = 0;
                    controller.setState(0);
                } else {
                    controller.animationState = 2;
                    controller.recyclerView.invalidate();
                }
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                View view = (View) this.target;
                WeakHashMap weakHashMap = ViewHelpers.viewMap;
                // A view with overlapping content and no layer gets a hardware layer for the
                // animation, and the flag records that this listener set it.
                if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
                    this.cancelled = true;
                    view.setLayerType(2, null);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    public TransitionAnimListener() {
        this.mode = 0;
    }
}
