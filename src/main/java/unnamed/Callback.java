package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;

public abstract class Callback {
    public int colors[];
    public int indicatorSize;
    public int trackColor;
    public int indicatorType;
    public int trackThickness;
    public int animationMode;

    public Callback(final Context ctx, final AttributeSet attr, final int id, final int d1) {
        // If a colors array resource is empty, construction throws IllegalArgumentException.
        int defaultSize = ctx.getResources().getDimensionPixelSize(2131100392);
        int[] tint = new int[]{};
        SharedHelpers.checkThemeAttributes(ctx, attr, id, d1);
        int[] arr = StyleableIds2.attrIds04;
        SharedHelpers.checkTextAppearance(ctx, attr, arr, id, d1, tint);
        TypedArray arr1 = ctx.obtainStyledAttributes(attr, arr, id, d1);
        this.colors = new int[0];

        this.indicatorSize = MaterialResources.getDimensionPixelSize(ctx, arr1, 8, defaultSize);
        // Track thickness is capped at half the indicator size, e.g. size 40 and a styled
        // thickness of 30 gives 20.
        this.trackThickness = Math.min(MaterialResources.getDimensionPixelSize(ctx, arr1, 7, 0), this.indicatorSize / 2);
        this.indicatorType = arr1.getInt(4, 0);
        this.animationMode = arr1.getInt(1, 0);

        // Color source: with no attribute, the theme's primary color; with a value whose type is
        // not 1, one color read directly; otherwise the value is a resource id of an int array.
        if (!arr1.hasValue(2)) {
            this.colors = new int[]{MaterialColors.getColor(ctx, de.midenor.notenkladde.R.attr.colorPrimary, -1)};
        } else if (arr1.peekValue(2).type != 1) {
            this.colors = new int[]{arr1.getColor(2, -1)};
        } else {
            this.colors = ctx.getResources().getIntArray(arr1.getResourceId(2, -1));
            if (this.colors.length == 0) {
                ThrowHelper.failArgument("indicatorColors cannot be empty when indicatorColor is not used.");
                throw null;
            }
        }

        if (arr1.hasValue(6)) {
            this.trackColor = arr1.getColor(6, -1);
        } else {
            // With no explicit track color, the first indicator color is used with the theme's
            // disabled alpha (default 0.2), e.g. 0.2 gives alpha 51. colors always holds at least
            // one entry here.
            this.trackColor = this.colors[0];
            TypedArray a2 = ctx.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float alpha = a2.getFloat(0, 0.2f);
            a2.recycle();
            this.trackColor = ColorUtils.withAlpha(this.trackColor, (int) ((float) 255 * alpha));
        }

        arr1.recycle();
    }

    public void reset() {}
}
