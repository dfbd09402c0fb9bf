/*
 * Listens to a ViewPropertyAnimator on an item view and reports back to an ItemAnimatorBase when
 * the animation ends. The constructor picks one of two roles. Passing the animator before the view
 * gives kind 0, which clears the holder from removeAnimations. Passing the view first gives kind
 * 1, which clears it from addAnimations. On end, both roles detach the listener and mark the
 * holder finished. They then drop it from the list and ask the item animator to finish up if
 * nothing else is pending.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Either 0 or 1, set only by which constructor runs. Every callback switches on it.
     */
    public final byte kind;
    public final AnimatedHolder holder;
    public final ItemAnimatorBase itemAnimator;
    public final View itemView;
    public final ViewPropertyAnimator viewAnimator;

    public ItemAnimatorListener(ItemAnimatorBase itemAnimatorBase, AnimatedHolder animatedHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        super();
        this.kind = (byte) 0;
        this.itemAnimator = itemAnimatorBase;
        this.holder = animatedHolder;
        this.viewAnimator = viewPropertyAnimator;
        this.itemView = view;
    }

    public ItemAnimatorListener(ItemAnimatorBase itemAnimatorBase, AnimatedHolder animatedHolder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        super();
        this.kind = (byte) 1;
        this.itemAnimator = itemAnimatorBase;
        this.holder = animatedHolder;
        this.itemView = view;
        this.viewAnimator = viewPropertyAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                // Kind 1 restores full opacity on cancel. Kind 0 falls through to the adapter's
                // empty implementation and leaves the alpha as the animation left it.
                this.itemView.setAlpha(1.0f);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ViewPropertyAnimator viewPropertyAnimator = this.viewAnimator;
                // Clearing the listener first stops this instance from being called again if the
                // view's animator is reused for a later animation.
                viewPropertyAnimator.setListener(null);
                // Kind 0 also resets opacity to 1 on end, so the view is not left at the animated
                // alpha.
                this.itemView.setAlpha(1.0f);
                ItemAnimatorBase itemAnimatorBase = this.itemAnimator;
                AnimatedHolder animatedHolder = this.holder;
                itemAnimatorBase.dispatchAnimationFinished(animatedHolder);
                // The holder is removed before dispatchFinishedWhenDone runs, so that call sees
                // the list without it.
                itemAnimatorBase.removeAnimations.remove(animatedHolder);
                itemAnimatorBase.dispatchFinishedWhenDone();
                break;
            default:
                ViewPropertyAnimator viewPropertyAnimator2 = this.viewAnimator;
                viewPropertyAnimator2.setListener(null);
                ItemAnimatorBase itemAnimatorBase2 = this.itemAnimator;
                AnimatedHolder animatedHolder2 = this.holder;
                itemAnimatorBase2.dispatchAnimationFinished(animatedHolder2);
                itemAnimatorBase2.addAnimations.remove(animatedHolder2);
                itemAnimatorBase2.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // Both branches do nothing but null-check the item animator: getClass() throws
                // NullPointerException when it is null.
                this.itemAnimator.getClass();
                return;
            default:
                this.itemAnimator.getClass();
                return;
        }
    }
}
