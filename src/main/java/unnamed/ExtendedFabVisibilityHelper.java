/*
 * Drives an animation that makes an ExtendedFloatingActionButton visible. On start it cancels any
 * animator still kept in the shared holder, stores the new one, shows the button and sets its s
 * field to 2. On end it clears the holder and sets s to 0. resetVisibleState restores full opacity
 * and scale.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabVisibilityHelper extends FabAnimationStrategy {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabVisibilityHelper(ExtendedFloatingActionButton button, TaggedHolder config) {
        super(button, config);
        this.fab = button;
    }

    @Override
    public final int getIconResId() {
        return 2130837532;
    }

    @Override
    public final void onAnimationEnd() {
        this.holder.payload = null;
        this.fab.s = 0;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Animator prevAnimator = (Animator) this.holder.payload;
        if (prevAnimator != null) {
            prevAnimator.cancel();
        }
        this.holder.payload = animator;

        this.fab.setVisibility(0);
        this.fab.s = 2;
    }

    @Override
    public final void resetVisibleState() {
        this.fab.setVisibility(0);
        this.fab.setAlpha(1.0f);
        this.fab.setScaleY(1.0f);
        this.fab.setScaleX(1.0f);
    }

    @Override
    public final boolean isOrWillBeHidden() {
        FabSizeProperty defaultCfg = ExtendedFloatingActionButton.H;
        int visibility = this.fab.getVisibility();
        // A button that is not visible counts as hidden only while s is 2; a visible button counts
        // as hidden unless s is 1.
        if (visibility != 0) {
            return this.fab.s == 2;
        } else {
            return this.fab.s != 1;
        }
    }
}
