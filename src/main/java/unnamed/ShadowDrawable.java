/*
 * Static helpers that compute a shadow offset from a radius and a padding. When corners are round,
 * a term of (1 − cos 45°) times the padding is added.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    public static float computeOffset(float radius, float padding, boolean roundCorners) {
         if (roundCorners) {
             return (float) ((1.0 - COS_45_DEGREES) * padding + radius);
         } else {
             return radius;
         }
    }

    /**
     * Like computeOffset, but the radius is scaled by 1.5. Example: radius 4, padding 10, round
     * corners gives 0.2929·10 + 6 ≈ 8.93.
     */
    public static float computeScaledOffset(float radius, float padding, boolean roundCorners) {
        if (roundCorners) {
            return (float) ((1.0 - COS_45_DEGREES) * padding + radius * 1.5f);
        }
        return radius * 1.5f;
    }
}
