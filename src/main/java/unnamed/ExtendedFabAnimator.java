/*
 * Animates an ExtendedFloatingActionButton between its current size and the size a SizeProvider
 * gives, in the direction set by extended. createAnimatorSet takes the custom spec or a lazily
 * loaded default one, picked through getIconResId. It rewrites the start and end values of the
 * spec's width, height, padding and labelOpacity properties. onAnimationStarted cancels any
 * animator held in the shared tracker and records the new one. onAnimationEnded and resetFabState
 * copy the provider's layout size onto the button, and shouldCancel tells when no animation is
 * needed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.WeakHashMap;

public final class ExtendedFabAnimator extends FabAnimationStrategy {
    public final ExtendedFloatingActionButton button;
    public final SizeProvider sizeProvider;
    public final boolean extended;

    public ExtendedFabAnimator(ExtendedFloatingActionButton button, TaggedHolder listener, SizeProvider sizeProvider, boolean extended) {
        super(button, listener);
        this.button = button;
        this.sizeProvider = sizeProvider;
        this.extended = extended;
    }

    @Override
    public final AnimatorSet createAnimatorSet() {
        // A custom spec wins; otherwise the default is loaded once, cached in defaultSpec and
        // reused on later calls.
        AnimationSpec motionSpec = this.customSpec;
        if (motionSpec == null) {
            if (this.defaultSpec == null) {
                this.defaultSpec = AnimationSpec.loadFromResource(this.context, getIconResId());
            }
            AnimationSpec defaultSpec = this.defaultSpec;
            // getClass() throws a NullPointerException if loading produced no spec, so a missing
            // resource fails here and not later.
            defaultSpec.getClass();
            motionSpec = defaultSpec;
        }

        if (motionSpec.hasPropertyValues("width")) {
            PropertyValuesHolder[] holders = motionSpec.getPropertyValues("width");
            // Only the first holder of each property is changed, running from the button's current
            // value to the provider's. For example, width 56 going to a provider width of 180
            // animates 56 to 180.
            holders[0].setFloatValues(this.button.getWidth(), this.sizeProvider.getWidth());
            motionSpec.setPropertyValues("width", holders);
        }

        if (motionSpec.hasPropertyValues("height")) {
            PropertyValuesHolder[] holders = motionSpec.getPropertyValues("height");
            holders[0].setFloatValues(this.button.getHeight(), this.sizeProvider.getHeight());
            motionSpec.setPropertyValues("height", holders);
        }

        if (motionSpec.hasPropertyValues("paddingStart")) {
            PropertyValuesHolder[] holders = motionSpec.getPropertyValues("paddingStart");
            WeakHashMap emptyMap = ViewRegistry.views;
            holders[0].setFloatValues(this.button.getPaddingStart(), this.sizeProvider.getPaddingStart());
            motionSpec.setPropertyValues("paddingStart", holders);
        }

        if (motionSpec.hasPropertyValues("paddingEnd")) {
            PropertyValuesHolder[] holders = motionSpec.getPropertyValues("paddingEnd");
            WeakHashMap emptyMap2 = ViewRegistry.views;
            holders[0].setFloatValues(this.button.getPaddingEnd(), this.sizeProvider.getPaddingEnd());
            motionSpec.setPropertyValues("paddingEnd", holders);
        }

        if (motionSpec.hasPropertyValues("labelOpacity")) {
            PropertyValuesHolder[] holders = motionSpec.getPropertyValues("labelOpacity");
            // The label fades in (0 to 1) when extending and out (1 to 0) when shrinking.
            float from = this.extended ? 0.0F : 1.0F;
            float to = this.extended ? 1.0F : 0.0F;
            holders[0].setFloatValues(from, to);
            motionSpec.setPropertyValues("labelOpacity", holders);
        }

        return buildAnimatorSet(motionSpec);
    }

    @Override
    public final int getIconResId() {
        if (this.extended) {
            return 2130837530;
        }
        return 2130837529;
    }

    @Override
    public final void resetFabState() {
        TaggedHolder listener = this.tracker;
        // Forgets the tracked animator, so the next onAnimationStarted has nothing to cancel.
        listener.payload = null;

        this.button.C = false;
        this.button.setHorizontallyScrolling(false);

        ViewGroup.LayoutParams layoutParams = this.button.getLayoutParams();
        if (layoutParams != null) {
            // With no layout params the button keeps its size; otherwise width and height are
            // taken from the provider.
            layoutParams.width = this.sizeProvider.getLayoutParams().width;
            layoutParams.height = this.sizeProvider.getLayoutParams().height;
        }
    }

    @Override
    public final void onAnimationStarted(Animator animator) {
        TaggedHolder listener = this.tracker;

        // The tracker holds at most one animator: the previous one is cancelled before the new one
        // replaces it.
        Animator previousAnimator = (Animator) listener.payload;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        listener.payload = animator;

        this.button.B = this.extended;
        this.button.C = true;
        // Horizontal scrolling stays on for the animation, and resetFabState turns it off again.
        this.button.setHorizontallyScrolling(true);
    }

    @Override
    public final void onAnimationEnded() {
        this.button.B = this.extended;

        ViewGroup.LayoutParams layoutParams = this.button.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Only when shrinking are the current layout width and height saved on the button before
        // the provider's size replaces them.
        if (!this.extended) {
            this.button.F = layoutParams.width;
            this.button.G = layoutParams.height;
        }

        layoutParams.width = this.sizeProvider.getLayoutParams().width;
        layoutParams.height = this.sizeProvider.getLayoutParams().height;

        // Start and end padding come from the provider, while top and bottom keep the button's own
        // values. requestLayout then applies the new size and padding.
        int paddingStart = this.sizeProvider.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.sizeProvider.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();

        WeakHashMap emptyMap = ViewRegistry.views;
        this.button.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        this.button.requestLayout();
    }

    @Override
    public final boolean shouldCancel() {
        boolean isExtending = this.extended;
        boolean isShrinking = this.button.B;

        // Returns true when extended already equals the button's B flag, or when the button has no
        // icon or empty text. For example, extended true with B true skips the animation.
        return isExtending == isShrinking || this.button.getIcon() == null || TextUtils.isEmpty(this.button.getText());
    }
}
