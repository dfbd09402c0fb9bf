/*
 * Subclass of ei0 overriding three hooks: d returns 100 divided by the screen's densityDpi, e caps
 * the inherited result at 100, and h fills the action from q's two offsets.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class gw0 extends ei0 {
    public final hw0 q;
    public gw0(hw0 scrollHelper, Context context) {
        super(context);
        this.q = scrollHelper;
    }

    @Override
    public final float d(DisplayMetrics displayMetrics) {
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int e(int i) {
        return Math.min(100, super.e(i));
    }

    @Override
    public final void h(View view, d31 action) {
        hw0 scrollHelper = this.q;
        int[] distances = scrollHelper.a(scrollHelper.a.getLayoutManager(), view);
        int i = distances[0];
        int i2 = distances[1];
        // Duration is e of the larger absolute offset divided by 0.3356, rounded up: if e(80) is
        // 40, the result is 120; zero leaves the action untouched.
        int calculateTimeForDeceleration = (int) Math.ceil(e(Math.max(Math.abs(i), Math.abs(i2))) / 0.3356d);
        if (calculateTimeForDeceleration > 0) {
            action.a = i;
            action.b = i2;
            action.c = calculateTimeForDeceleration;
            action.e = this.j;
            action.f = true;
        }
    }
}
