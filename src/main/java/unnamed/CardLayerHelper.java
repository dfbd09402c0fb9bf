/*
 * Holds the drawables, shape, padding and check-animation state of a material card, and derives
 * its insets from corner treatments and elevation. getRequiredPadding, the largest corner
 * clearance, feeds wrapWithInsets, updateLayerInsets and updateContentPadding, and
 * isCompatPaddingActive decides when it applies. getLayer lazily builds a ripple, shadow and
 * checked-icon layer stack; updateLayerInsets does nothing before that, and setCheckedIcon swaps
 * the icon layer once the stack exists. background, shapeAppearance and cardView must be set
 * before the padding methods run, since those methods use them without null checks.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

public final class CardLayerHelper {
    /**
     * About 0.7071; 1 minus this value, about 0.2929, scales a rounded corner's radius into padding.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
    public MaterialCardView cardView;
    public Rect contentPadding;
    /**
     * The card background; its shape supplies the corner sizes read by getRequiredPadding, and
     * whether it is a round rect decides compat padding.
     */
    public CardShapeDrawable background;
    public CardShapeDrawable shadowDrawable;
    /**
     * contentInsetStart, contentInsetEnd and gravity position the checked-icon layer in
     * updateLayerInsets.
     */
    public int contentInsetStart;
    public int contentInsetEnd;
    public int gravity;
    public int cornerInset;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public ColorStateList rippleColor;
    public ColorStateList checkedIconTint;
    public ShapeModel shapeAppearance;
    public ColorStateList borderColor;
    /**
     * rippleDrawable and layerDrawable stay null until getLayer builds them; rippleShape is the
     * ripple's mask.
     */
    public RippleDrawable rippleDrawable;
    public LayerDrawable layerDrawable;
    public CardShapeDrawable rippleShape;
    /**
     * When set, updateInsets leaves the card's background untouched.
     */
    public boolean backgroundSuppressed;
    public boolean isChecked;
    /**
     * Only the most recent check animation is kept, because starting a new one cancels it.
     */
    public ValueAnimator checkAnimator;
    public TimeInterpolator interpolator;
    public int checkedDuration;
    public int uncheckedDuration;
    /**
     * The check animation's position, 0 for hidden and 1 for shown; each new animation starts from
     * it.
     */
    public float checkProgress;

    /**
     * Padding that keeps content clear of a corner. A rounded corner of radius 16 needs about 4.69,
     * a cut one 8, and any other treatment 0.
     */
    public static float getEdgePaddingFor(final CornerStyle cornerTreatment, final float radius) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((1 - COS_45_DEGREES) * radius);
        } else if (cornerTreatment instanceof CutCornerTreatment) {
            return radius / 2f;
        } else {
            return 0f;
        }
    }

    public final float getRequiredPadding() {
        // The result is the largest of the four corner paddings, so a rounded corner of 16 and a
        // cut corner of 16 give max(4.69, 8) = 8. The top-left size comes from the background's
        // accessor, and the other three from its shape evaluated against its bounds.
        final float topLeftMax = getEdgePaddingFor(
                shapeAppearance.topLeftCorner, background.getTopLeftCornerSize());
        final float topRightMax = getEdgePaddingFor(
                shapeAppearance.topRightCorner,
                background.state.shape.topRightCornerSize.getSize(background.getBoundsRect()));
        final float bottomRightMax = getEdgePaddingFor(
                shapeAppearance.bottomRightCorner,
                background.state.shape.bottomRightCornerSize.getSize(background.getBoundsRect()));
        final float bottomLeftMax = getEdgePaddingFor(
                shapeAppearance.bottomLeftCorner,
                background.state.shape.bottomLeftCornerSize.getSize(background.getBoundsRect()));
        return Math.max(
                Math.max(topLeftMax, topRightMax),
                Math.max(bottomRightMax, bottomLeftMax));
    }

    public final LayerDrawable getLayer() {
        // Built once and reused; the ripple uses a card-shaped drawable as its mask so it follows
        // the card's corners.
        if (rippleDrawable == null) {
            rippleShape = new CardShapeDrawable(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }
        if (layerDrawable == null) {
            layerDrawable =
                    new LayerDrawable(
                            new Drawable[] {rippleDrawable, shadowDrawable, checkedIcon});
            // The checked icon is the third layer, at index 2; the id lets setCheckedIcon swap it
            // later, and updateLayerInsets insets layer 2.
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return layerDrawable;
    }

    public final CardInsetDrawable wrapWithInsets(final Drawable drawable) {
        final int vInset;
        final int hInset;
        final var card = cardView;
        // Without compat padding the drawable is wrapped with zero insets. With it, a maximum
        // elevation of 4 and no corner padding give a vertical inset of ceil(6) = 6 and a
        // horizontal inset of 4, each passed for both opposite sides.
        if (card.getUseCompatPadding()) {
            final var elevationInset =
                    card.getMaxCardElevation() * 1.5F
                            + (isCompatPaddingActive() ? getRequiredPadding() : 0F);
            vInset = (int) Math.ceil(elevationInset);
            final var elevationInset2 =
                    card.getMaxCardElevation()
                            + (isCompatPaddingActive() ? getRequiredPadding() : 0F);
            hInset = (int) Math.ceil(elevationInset2);
        } else {
            vInset = 0;
            hInset = 0;
        }
        return new CardInsetDrawable(drawable, hInset, vInset, hInset, vInset);
    }

    public final void updateLayerInsets(final int measuredWidth, final int measuredHeight) {
        final var card = cardView;
        // There is nothing to position until getLayer has built the layer stack.
        if (layerDrawable == null) {
            return;
        }

        final int vInset;
        final int hInset;
        // These are totals for both sides, twice the per-side insets of wrapWithInsets: an
        // elevation of 4 with no corner padding gives 12 vertically and 8 horizontally.
        if (card.getUseCompatPadding()) {
            final var vInsetDelta =
                    card.getMaxCardElevation() * 1.5F
                            + (isCompatPaddingActive() ? getRequiredPadding() : 0F);
            vInset = (int) Math.ceil(vInsetDelta * 2);
            final var hInsetDelta =
                    card.getMaxCardElevation()
                            + (isCompatPaddingActive() ? getRequiredPadding() : 0F);
            hInset = (int) Math.ceil(hInsetDelta * 2);
        } else {
            vInset = 0;
            hInset = 0;
        }
        // 0x800005 is the END gravity, 0x50 the BOTTOM gravity
        final boolean isEnd = (gravity & 0x800005) == 8388613;
        final boolean isBottom = (gravity & 0x50) == 80;
        // The icon sits contentInsetStart from its chosen edges, and the remaining space lies on
        // the other side. With width 200, start inset 16, end inset 24, hInset 8 and END gravity,
        // the start offset is 152 and the end offset 16.
        final int startOffset =
                isEnd
                        ? measuredWidth - contentInsetStart - contentInsetEnd - hInset
                        : contentInsetStart;
        final int bottomOffset =
                isBottom
                        ? contentInsetStart
                        : measuredHeight - contentInsetStart - contentInsetEnd - vInset;
        final int endOffset =
                isEnd
                        ? contentInsetStart
                        : measuredWidth - contentInsetStart - contentInsetEnd - hInset;
        final int topOffset =
                isBottom
                        ? measuredHeight - contentInsetStart - contentInsetEnd - vInset
                        : contentInsetStart;
        final WeakHashMap viewMap = ViewSupport.viewMap;
        final int left;
        final int right;
        // Layout direction 1 is right-to-left, so start and end swap onto right and left.
        if (card.getLayoutDirection() == 1) {
            left = endOffset;
            right = startOffset;
        } else {
            left = startOffset;
            right = endOffset;
        }
        layerDrawable.setLayerInset(2, left, topOffset, right, bottomOffset);
    }

    public final void animateCheckedIcon(final boolean shouldShow, final boolean animate) {
        final Drawable icon = checkedIcon;
        if (icon == null) {
            return;
        }
        float to = 0.0F;
        if (animate) {
            if (shouldShow) {
                to = 1.0F;
            }
            // The duration is scaled by the distance left to travel: with checkedDuration 300 and
            // checkProgress 0.25, showing takes 0.75 × 300 = 225 ms, and hiding from the same
            // point takes 0.25 of uncheckedDuration.
            final float fraction = shouldShow ? 1.0F - checkProgress : checkProgress;
            // A running animation is cancelled first so that two animators never update the same
            // progress.
            if (checkAnimator != null) {
                checkAnimator.cancel();
                checkAnimator = null;
            }
            final ValueAnimator animator = checkAnimator = ValueAnimator.ofFloat(checkProgress, to);
            final UpdateListenerLambda listener = new UpdateListenerLambda((byte) 2);
            listener.target = this;
            animator.addUpdateListener(listener);
            checkAnimator.setInterpolator(interpolator);
            checkAnimator.setDuration((long) ((shouldShow ? checkedDuration : uncheckedDuration) * fraction));
            checkAnimator.start();
            return;
        }
        // Without animation, the icon's alpha and the progress jump straight to the end state.
        icon.setAlpha(shouldShow ? 255 : 0);
        checkProgress = shouldShow ? 1.0F : to;
    }

    public final void setCheckedIcon(final Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate gives this drawable its own state, so the tint does not change other
            // drawables sharing the same source.
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(checkedIconTint);
            // The new icon is brought to the card's current state at once, without animation.
            animateCheckedIcon(cardView.i, false);
        } else {
            this.checkedIcon = null;
        }
        final var layer = layerDrawable;
        // If the layer stack is not built yet, getLayer picks up the icon when it builds the
        // stack.
        if (layer != null) {
            layer.setDrawableByLayerId(
                    R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(final ShapeModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        final CardShapeDrawable background = this.background;
        background.setShapeAppearanceModel(shapeAppearance);
        background.isRoundRect();
        // The shadow and ripple shapes may not exist yet; those that do are kept on the same shape
        // as the background.
        if (shadowDrawable != null) {
            shadowDrawable.setShapeAppearanceModel(shapeAppearance);
        }
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final boolean isCompatPaddingActive() {
        final var card = cardView;
        // True only when corner overlap is prevented, the background is a round rect and compat
        // padding is on.
        return card.getPreventCornerOverlap()
                && background.isRoundRect()
                && card.getUseCompatPadding();
    }

    /**
     * Update the content padding according to the padding of contents, corner radius and elevation
     * if useCompatPadding is true.
     */
    public final void updateContentPadding() {
        final var card = cardView;
        final var horizontalShadowOffset =
                ((card.getPreventCornerOverlap() && !background.isRoundRect())
                                || isCompatPaddingActive())
                        ? getRequiredPadding()
                        : 0F;
        // The same value pads all four sides, truncated toward zero. A cut corner of radius 16
        // with both flags set gives 8 - 4.69, stored as 3.
        final int horizontalPadding = (int) (horizontalShadowOffset
                        - ((card.getPreventCornerOverlap() && card.getUseCompatPadding())
                                ? (float) ((1 - COS_45_DEGREES) * card.getCardViewRadius())
                                : 0F));
        final int top = contentPadding.top + horizontalPadding;
        final int bottom = contentPadding.bottom + horizontalPadding;
        final int left = contentPadding.left + horizontalPadding;
        final int right = contentPadding.right + horizontalPadding;
        card.c.set(left, top, right, bottom);
        final var shadowContainer = card.e;
        final var cardView = (MaterialCardView) shadowContainer.cardView;
        // Without compat padding the shadow container gets no padding at all.
        if (!cardView.getUseCompatPadding()) {
            shadowContainer.setPadding(0, 0, 0, 0);
            return;
        }
        final var cardBounds = (ShadowConfig) shadowContainer.shadowConfig;
        final float maxElevation = cardBounds.maxShadowSize;
        final float radius = cardBounds.cornerRadius;
        // Both offsets come from the shadow configuration's maximum shadow size and corner radius,
        // rounded up; computeOffset's value goes to the first and third padding arguments, and
        // computeScaledOffset's value to the second and fourth.
        final int vOffset = (int) Math.ceil(ShadowDrawable.computeOffset(
                maxElevation, radius, cardView.getPreventCornerOverlap()));
        final int hOffset = (int) Math.ceil(ShadowDrawable.computeScaledOffset(
                maxElevation, radius, cardView.getPreventCornerOverlap()));
        shadowContainer.setPadding(vOffset, hOffset, vOffset, hOffset);
    }

    public final void updateInsets() {
        final var card = cardView;
        // The foreground is always wrapped with the same insets as the background, even when the
        // background is suppressed.
        if (!backgroundSuppressed) {
            card.setBackgroundInternal(wrapWithInsets(background));
        }
        card.setForeground(wrapWithInsets(foregroundDrawable));
    }
}
