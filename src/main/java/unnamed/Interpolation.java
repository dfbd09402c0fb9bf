/*
 * Shared easing curves plus small helpers for animations: lerp blends two floats, mapRange clamps
 * and rescales a value, and lerpInt blends two ints and rounds the result.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolation {

  public static final LinearInterpolator LINEAR = new LinearInterpolator();

  public static final CustomInterpolator STANDARD = new CustomInterpolator();

  public static final CustomInterpolator ACCELERATE = new CustomInterpolator(
      CustomInterpolator.ACCELERATE
  );

  public static final CustomInterpolator DECELERATE = new CustomInterpolator(
      CustomInterpolator.DECELERATE
  );

  public static final DecelerateInterpolator DECELERATE_INTERPOLATOR =
      new DecelerateInterpolator();

  /**
   * Linear interpolation between value and target.
   */
  public static float lerp(float value, float target, float fraction) {
    // For example, value 10, target 20 and fraction 0.25 give 10 * 0.25 + 10 = 12.5; fractions
    // outside 0..1 extrapolate past the ends.
    return (target - value) * fraction + value;
  }

  /**
   * Maps a value from one range to another with linear interpolation.
   */
  public static float mapRange(float outStart, float outEnd, float inStart, float inEnd, float value) {
    // Values outside the input range clamp to outStart or outEnd, so inStart == inEnd never
    // reaches the division; output 0..100, input 2..4 and value 3 give fraction 0.5 and result 50.
    return value <= inStart ? outStart
        : value >= inEnd ? outEnd
        : lerp(outStart, outEnd, (value - inStart) / (inEnd - inStart));
  }

  public static int lerpInt(int start, int end, float fraction) {
    // Only the offset is rounded: start 0, end 10 and fraction 0.25 give round(2.5) = 3.
    return start + Math.round((end - start) * fraction);
  }
}
