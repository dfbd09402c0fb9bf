/*
 * Layout parameters that add per-child gravity, weight and row-wrapping flags to the base
 * parameters, and whose constructors only forward their arguments to the superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends BaseLayoutParams {

    /**
     * No constructor here sets these public fields, so they start at zero or false.
     */
    public int gravity;
    public int weight;
    public boolean fillRow;
    public boolean wrapBefore;
    public boolean wrapAfter;
    public boolean expanded;

    public CustomLayoutParams(int width, int height) {
        super(width, height);
    }

    public CustomLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
