/*
 * One Property class serving many animatable properties, chosen by the propertyKind byte given at
 * construction; get and set both switch on it. Kinds 0 to 4 move view bounds from PointF values;
 * 5, 12 and 13 advance progress-indicator animation state; 6, 7 and 14 store fractions or
 * positions; 8 to 11 change layout size or relative padding; 15 sets transition alpha; any other
 * value handles clip bounds. Kinds 0 and 1 cooperate through a BoundsHolder: each records one
 * corner, and the view is laid out only when both corners have arrived equally often.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class MultiViewProperty extends Property {
    /**
     * Selects the property that get and set act on; every value above 15 falls into the
     * clip-bounds branch.
     */
    public final byte propertyKind;

    public MultiViewProperty(Class<?> cls, String str, byte b) {
        super(cls, str);
        this.propertyKind = b;
    }

    @Override
    public final Object get(Object object) {
        // Kinds 0 to 4 return null here; only set has an effect for them.
        switch (this.propertyKind) {
            case 0:
                BoundsHolder boundsHolder = (BoundsHolder) object;
                return null;
            case 1:
                BoundsHolder boundsHolder2 = (BoundsHolder) object;
                return null;
            case 2:
                View view = (View) object;
                return null;
            case 3:
                View view2 = (View) object;
                return null;
            case 4:
                View view3 = (View) object;
                return null;
            case 5:
                return ((SpinnerState) object).rotation;
            case 6:
                return ((SpinnerState) object).fraction;
            case 7:
                return Float.valueOf(((DrawableBase) object).getProgress());
            case 8:
                // Layout size is returned as a Float to match the Float that set takes back; e.g.
                // a width of 120 reads as 120.0.
                return Float.valueOf(((View) object).getLayoutParams().width);
            case 9:
                return Float.valueOf(((View) object).getLayoutParams().height);
            case 10:
                View view4 = (View) object;
                WeakHashMap weakHashMap = ViewCompat.tagMap;
                // Start padding follows the layout direction, so in a right-to-left layout it is
                // the right padding.
                return Float.valueOf(view4.getPaddingStart());
            case 11:
                View view5 = (View) object;
                WeakHashMap weakHashMap2 = ViewCompat.tagMap;
                return Float.valueOf(view5.getPaddingEnd());
            case 12:
                return ((PulseAnimationController) object).fraction;
            case 13:
                return ((CircularIndeterminateAnimator) object).fraction;
            case 14:
                return Float.valueOf(((ThumbDrawable) object).thumbPosition);
            case 15:
                View view6 = (View) object;
                return Float.valueOf(view6.getTransitionAlpha());
            // Every kind other than 0 to 15 reads the clip bounds, which are null when none has
            // been set.
            default:
                Rect clipBounds;
                View view7 = (View) object;
                WeakHashMap weakHashMap3 = ViewCompat.tagMap;
                clipBounds = view7.getClipBounds();
                return clipBounds;
        }
    }

    @Override
    public final void set(Object object, Object object2) {
        switch (this.propertyKind) {
            case 0:
                BoundsHolder boundsHolder = (BoundsHolder) object;
                PointF pointF = (PointF) object2;
                boundsHolder.getClass();
                // Stores the rounded top-left corner, e.g. point (10.4, 20.6) gives left 10 and
                // top 21, then counts this update.
                boundsHolder.left = Math.round(pointF.x);
                int round = Math.round(pointF.y);
                boundsHolder.top = round;
                int i = boundsHolder.leftTopUpdates + 1;
                boundsHolder.leftTopUpdates = i;
                // Equal counts mean kind 1 has supplied the matching bottom-right corner, so all
                // four edges are current; both counters then reset to 0 for the next pair.
                if (i == boundsHolder.rightBottomUpdates) {
                    View view = boundsHolder.view;
                    MultiViewProperty multiViewProperty = PropertyRegistry.property;
                    view.setLeftTopRightBottom(boundsHolder.left, round, boundsHolder.right, boundsHolder.bottom);
                    boundsHolder.leftTopUpdates = 0;
                    boundsHolder.rightBottomUpdates = 0;
                }
                return;
            case 1:
                BoundsHolder boundsHolder2 = (BoundsHolder) object;
                PointF pointF2 = (PointF) object2;
                boundsHolder2.getClass();
                // Mirror of kind 0 for the bottom-right corner; whichever corner arrives second
                // triggers the layout.
                boundsHolder2.right = Math.round(pointF2.x);
                int round2 = Math.round(pointF2.y);
                boundsHolder2.bottom = round2;
                int i2 = boundsHolder2.rightBottomUpdates + 1;
                boundsHolder2.rightBottomUpdates = i2;
                if (boundsHolder2.leftTopUpdates == i2) {
                    View view2 = boundsHolder2.view;
                    MultiViewProperty multiViewProperty2 = PropertyRegistry.property;
                    view2.setLeftTopRightBottom(boundsHolder2.left, boundsHolder2.top, boundsHolder2.right, round2);
                    boundsHolder2.leftTopUpdates = 0;
                    boundsHolder2.rightBottomUpdates = 0;
                }
                return;
            case 2:
                View view3 = (View) object;
                PointF pointF3 = (PointF) object2;
                int left = view3.getLeft();
                MultiViewProperty multiViewProperty3 = PropertyRegistry.property;
                // Keeps left and top and moves the bottom-right corner to the point, so the size
                // changes.
                view3.setLeftTopRightBottom(left, view3.getTop(), Math.round(pointF3.x), Math.round(pointF3.y));
                return;
            case 3:
                View view4 = (View) object;
                PointF pointF4 = (PointF) object2;
                int round3 = Math.round(pointF4.x);
                int round4 = Math.round(pointF4.y);
                MultiViewProperty multiViewProperty4 = PropertyRegistry.property;
                // Moves the top-left corner to the point and keeps right and bottom, so the size
                // changes.
                view4.setLeftTopRightBottom(round3, round4, view4.getRight(), view4.getBottom());
                return;
            case 4:
                View view5 = (View) object;
                PointF pointF5 = (PointF) object2;
                int round5 = Math.round(pointF5.x);
                int round6 = Math.round(pointF5.y);
                // Moves the whole view and keeps its size: a 100 by 50 view moved to (30, 40) gets
                // bounds 30, 40, 130, 90.
                int width = view5.getWidth() + round5;
                MultiViewProperty multiViewProperty5 = PropertyRegistry.property;
                view5.setLeftTopRightBottom(round5, round6, width, view5.getHeight() + round6);
                return;
            case 5:
                SpinnerState spinnerState = (SpinnerState) object;
                float floatValue = ((Float) object2).floatValue();
                spinnerState.rotation = floatValue;
                // Maps the rotation fraction onto a 0 to 5400 timeline; e.g. 0.5 gives 2700.
                int i3 = (int) (floatValue * 5400.0f);
                CustomInterpolator customInterpolator = spinnerState.interpolator;
                float[] fArr = spinnerState.angles;
                // Both arc ends advance 1520 per full cycle, with fArr[0] trailing fArr[1] by 20.
                float f = floatValue * 1520.0f;
                fArr[0] = -20.0f + f;
                fArr[1] = f;
                // Each of four 667-long windows adds the interpolated value times 250: fArr[1]
                // uses windows starting at START_OFFSETS and fArr[0] windows starting at
                // END_OFFSETS.
                for (int i4 = 0; i4 < 4; i4++) {
                    float f2 = (i3 - SpinnerState.START_OFFSETS[i4]) / 667.0f;
                    float f3 = fArr[1];
                    fArr[1] = customInterpolator.getInterpolation(f2) * 250.0f + f3;
                    float f4 = (i3 - SpinnerState.END_OFFSETS[i4]) / 667.0f;
                    float f5 = fArr[0];
                    fArr[0] = customInterpolator.getInterpolation(f4) * 250.0f + f5;
                }
                float f6 = fArr[0];
                float f7 = fArr[1];
                // fArr[0] is pulled toward fArr[1] by fraction, and both are divided by 360; a
                // fraction of 1 makes the two ends equal.
                fArr[0] = ((f7 - f6) * spinnerState.fraction + f6) / 360.0f;
                fArr[1] = f7 / 360.0f;
                Callback callback = spinnerState.colorSpec;
                int i6 = 0;
                // Looks for the first of four 333-long color windows containing the time point; if
                // none contains it, argbValues[0] keeps its old color.
                while (i6 < 4) {
                    float f9 = (i3 - SpinnerState.COLOR_OFFSETS[i6]) / 333.0f;
                    if (!(f9 >= 0.0f) || !(f9 <= 1.0f)) {
                        i6++;
                        continue;
                    }
                    int i7 = i6 + spinnerState.paletteOffset;
                    int[] iArr = callback.colors;
                    // Palette indices wrap so the last color blends into the first; e.g. with 4
                    // colors and index 3, length is 3 and length2 is 0.
                    int length = i7 % iArr.length;
                    int length2 = (length + 1) % iArr.length;
                    int applyAlpha = AnnotationGrouper.applyAlpha(iArr[length], spinnerState.drawable.alpha);
                    int applyAlpha2 = AnnotationGrouper.applyAlpha(callback.colors[length2], spinnerState.drawable.alpha);
                    float interpolation = customInterpolator.getInterpolation(f9);
                    int[] iArr2 = spinnerState.argbValues;
                    // Blend the two colors: RGB in linear (gamma 2.2) space, alpha linearly
                    float startAlpha = ((applyAlpha >> 24) & 255) / 255.0f;
                    float pow = (float) Math.pow(((applyAlpha >> 16) & 255) / 255.0f, 2.2d);
                    float pow2 = (float) Math.pow(((applyAlpha >> 8) & 255) / 255.0f, 2.2d);
                    float pow3 = (float) Math.pow((applyAlpha & 255) / 255.0f, 2.2d);
                    float pow4 = (float) Math.pow(((applyAlpha2 >> 16) & 255) / 255.0f, 2.2d);
                    float pow5 = (float) Math.pow(((applyAlpha2 >> 8) & 255) / 255.0f, 2.2d);
                    float pow6 = (float) Math.pow((applyAlpha2 & 255) / 255.0f, 2.2d);
                    // Each channel is mixed in linear space and converted back with exponent
                    // 1/2.2; halfway between 0 and 255 gives about 186, not 128.
                    float red = (float) Math.pow((pow4 - pow) * interpolation + pow, 0.45454545454545453d) * 255.0f;
                    float green = (float) Math.pow((pow5 - pow2) * interpolation + pow2, 0.45454545454545453d) * 255.0f;
                    float blue = (float) Math.pow((pow6 - pow3) * interpolation + pow3, 0.45454545454545453d) * 255.0f;
                    int alphaBits = Math.round(((((applyAlpha2 >> 24) & 255) / 255.0f - startAlpha) * interpolation + startAlpha) * 255.0f) << 24;
                    int colorBits = Math.round(red) << 16 | alphaBits | Math.round(green) << 8;
                    iArr2[0] = Math.round(blue) | colorBits;
                    // Only the first matching window sets the color.
                    break;
                }
                // Redraws after every rotation update, even when no color window matched.
                spinnerState.drawable.invalidateSelf();
                return;
            // Only stores the fraction; the arc shortening takes effect on the next kind 5 update,
            // which reads it.
            case 6:
                ((SpinnerState) object).fraction = ((Float) object2).floatValue();
                return;
            case 7:
                DrawableBase drawableBase = (DrawableBase) object;
                float floatValue2 = ((Float) object2).floatValue();
                // Equal values are skipped, so an unchanged progress causes no redraw.
                if (drawableBase.progress != floatValue2) {
                    drawableBase.progress = floatValue2;
                    drawableBase.invalidateSelf();
                    return;
                }
                return;
            case 8:
                View view6 = (View) object;
                // intValue truncates toward zero, e.g. 99.9 becomes 99, and requestLayout applies
                // the new size.
                view6.getLayoutParams().width = ((Float) object2).intValue();
                view6.requestLayout();
                return;
            case 9:
                View view7 = (View) object;
                view7.getLayoutParams().height = ((Float) object2).intValue();
                view7.requestLayout();
                return;
            case 10:
                View view8 = (View) object;
                int intValue = ((Float) object2).intValue();
                int paddingTop = view8.getPaddingTop();
                WeakHashMap weakHashMap = ViewCompat.tagMap;
                view8.setPaddingRelative(intValue, paddingTop, view8.getPaddingEnd(), view8.getPaddingBottom());
                return;
            case 11:
                View view9 = (View) object;
                Float endValue = (Float) object2;
                WeakHashMap weakHashMap2 = ViewCompat.tagMap;
                view9.setPaddingRelative(view9.getPaddingStart(), view9.getPaddingTop(), endValue.intValue(), view9.getPaddingBottom());
                return;
            case 12:
                PulseAnimationController pulseAnimationController = (PulseAnimationController) object;
                float floatValue7 = ((Float) object2).floatValue();
                pulseAnimationController.fraction = floatValue7;
                // Maps the fraction onto a 333-long timeline but divides by 667, so f15 spans only
                // 0 to about 0.5; the second point samples 333/667 (0.49925) later.
                int i9 = (int) (floatValue7 * 333.0f);
                float[] fArr2 = pulseAnimationController.values;
                // values ends as [0, a, a, b, b, 1], where a and b are the two interpolated
                // points.
                fArr2[0] = 0.0f;
                float f15 = i9 / 667.0f;
                CustomInterpolator pulseInterpolator = pulseAnimationController.state;
                float interpolate = pulseInterpolator.getInterpolation(f15);
                fArr2[2] = interpolate;
                fArr2[1] = interpolate;
                float interpolate2 = pulseInterpolator.getInterpolation(f15 + 0.49925038f);
                fArr2[4] = interpolate2;
                fArr2[3] = interpolate2;
                fArr2[5] = 1.0f;
                // While running is set and the second point is below 1, colors shift down one slot
                // and a new head color is taken from host.colors at count with the drawable's
                // alpha; clearing running limits this to once until it is set again.
                if (pulseAnimationController.running && interpolate2 < 1.0f) {
                    int[] iArr3 = pulseAnimationController.colors;
                    iArr3[2] = iArr3[1];
                    iArr3[1] = iArr3[0];
                    iArr3[0] = AnnotationGrouper.applyAlpha(pulseAnimationController.host.colors[pulseAnimationController.count], pulseAnimationController.drawable.alpha);
                    pulseAnimationController.running = false;
                }
                pulseAnimationController.drawable.invalidateSelf();
                return;
            case 13:
                CircularIndeterminateAnimator circularIndeterminateAnimator = (CircularIndeterminateAnimator) object;
                float floatValue8 = ((Float) object2).floatValue();
                circularIndeterminateAnimator.fraction = floatValue8;
                // Maps the fraction onto a 1800-long timeline; each of the four values is (time
                // minus END_OFFSETS[i]) divided by START_OFFSETS[i], passed through its own
                // interpolator and clamped to [0, 1].
                int i11 = (int) (floatValue8 * 1800.0f);
                for (int i12 = 0; i12 < 4; i12++) {
                    float f16 = (float) (i11 - CircularIndeterminateAnimator.END_OFFSETS[i12]) / CircularIndeterminateAnimator.START_OFFSETS[i12];
                    float interpolate3 = circularIndeterminateAnimator.interpolators[i12].getInterpolation(f16);
                    circularIndeterminateAnimator.values[i12] = Math.max(0.0f, Math.min(1.0f, interpolate3));
                }
                // When finishing is set, every color slot takes the spec color at segmentIndex
                // with the drawable's alpha, once, and then the flag clears.
                if (circularIndeterminateAnimator.finishing) {
                    Arrays.fill(circularIndeterminateAnimator.colors, AnnotationGrouper.applyAlpha(circularIndeterminateAnimator.spec.colors[circularIndeterminateAnimator.segmentIndex], circularIndeterminateAnimator.drawable.alpha));
                    circularIndeterminateAnimator.finishing = false;
                }
                circularIndeterminateAnimator.drawable.invalidateSelf();
                return;
            // Goes through setThumbPosition instead of writing the thumbPosition field that get
            // reads.
            case 14:
                ((ThumbDrawable) object).setThumbPosition(((Float) object2).floatValue());
                return;
            case 15:
                View view10 = (View) object;
                view10.setTransitionAlpha(((Float) object2).floatValue());
                return;
            // Every kind above 15 sets the clip bounds; a null Rect removes clipping.
            default:
                View view11 = (View) object;
                Rect rect = (Rect) object2;
                WeakHashMap weakHashMap3 = ViewCompat.tagMap;
                view11.setClipBounds(rect);
                return;
        }
    }
}
