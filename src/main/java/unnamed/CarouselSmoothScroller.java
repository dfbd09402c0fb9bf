/*
 * Smooth scroller whose behaviour is fixed by the constructor used. The context-only constructor
 * picks the slower-speed variant, and the one taking a CarouselLayoutManager picks the variant
 * that neutralises offsets and the scroll vector. Each override switches on variant and falls back
 * to BaseSmoothScroller for the other case.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends BaseSmoothScroller {
    // 0: carousel scroller without offsets or scroll vector, 1: scroller with a slower speed
    public final byte variant;

    public CarouselSmoothScroller(Context context) {
        super(context);
        this.variant = 1;
    }

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.variant = 0;
    }

    @Override // unnamed.BaseSmoothScroller
    public final float speedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.variant) {
            case 1:
                // Speed scales inversely with screen density: at densityDpi 400 this returns 0.25.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.speedPerPixel(displayMetrics);
        }
    }

    @Override
    public final int dxToMakeVisible(View view, int i2) {
        switch (this.variant) {
            case 0:
                // Variant 0 reports no horizontal correction, and dyToMakeVisible mirrors this
                // vertically.
                return 0;
            default:
                return super.dxToMakeVisible(view, i2);
        }
    }

    @Override
    public final int dyToMakeVisible(View view, int i2) {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return super.dyToMakeVisible(view, i2);
        }
    }

    @Override
    public final PointF scrollVectorForPosition(int i2) {
        switch (this.variant) {
            case 0:
                return null;
            default:
                return super.scrollVectorForPosition(i2);
        }
    }
}
