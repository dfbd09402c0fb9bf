/*
 * Exposes a static helper that sets the auto-cancel flag on an ObjectAnimator.
 */
package unnamed;

import android.animation.ObjectAnimator;

public abstract class AnimatorCompat {
    public static void setAutoCancel(ObjectAnimator objectAnimator, boolean z) {
        objectAnimator.setAutoCancel(z);
    }
}
