/*
 * Both curves map 0 to 0 and 1 to 1 and differ only in between. Any kind other than 0 takes the
 * second curve.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * The curves of auto-scrolling while an item is dragged past the list's edge. Kind 0 (how the
 * scroll speeds up with time) is t^5: slow at first, full speed at the end. Kind 1 (how far past
 * the edge the item is) is 1 - (1 - t)^5: most of the speed comes with the first part of the way.
 */
public final class ScrollInterpolator implements Interpolator {
    public final byte kind;

    public ScrollInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        if (kind == 0) {
            return t * t * t * t * t;
        }
        // rest is t - 1, and because the power is odd, rest^5 + 1 equals 1 - (1 - t)^5. At t =
        // 0.5, kind 0 gives 0.03125 and kind 1 gives 0.96875.
        float rest = t - 1.0f;
        return rest * rest * rest * rest * rest + 1.0f;
    }
}
