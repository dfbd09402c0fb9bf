/*
 * Drawable that rebuilds its outline path on every draw and paints it with a fill paint and a
 * stroke paint. Colors, alpha, style, bounds and shape model are read from drawableState, so every
 * drawable sharing that state draws alike until mutate gives one its own. The color filter is set
 * on the paints, so it is not shared.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable that fills (and, with a stroke color, outlines) the shape of its state's shape
 * model within its bounds. Its settings live in a MaterialShapeState, shared with copies made
 * through the constant state.
 */
public class MaterialShapeDrawable extends Drawable {
    public MaterialShapeState drawableState;
    /** True when this drawable was made from a shared constant state rather than directly. */
    public boolean fromConstantState;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF boundsF = new RectF();
    private final RoundedRectPathBuilder pathBuilder = new RoundedRectPathBuilder();

    public MaterialShapeDrawable(MaterialShapeState drawableState) {
        this.drawableState = drawableState;
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets the elevation; the shadow offset follows it on the next draw. */
    public void setElevation(float elevation) {
        MaterialShapeState state = this.drawableState;
        if (state.elevation != elevation) {
            state.elevation = elevation;
            updateZ();
        }
    }

    /** Redraws after the elevation or the ancestors' elevation changed. */
    public void updateZ() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        MaterialShapeState state = this.drawableState;
        // A bounds set on the state overrides the drawable's own bounds; the path is rewound so
        // that the outline is rebuilt from scratch each time.
        this.boundsF.set(state.bounds != null ? state.bounds : getBounds());
        this.path.rewind();
        this.pathBuilder.buildOutline(state.shapeModel, 1.0f, this.boundsF, null, this.path);
        int[] drawState = getState();
        Paint.Style style = state.paintStyle;
        // FILL_AND_STROKE passes both checks, so the stroke is drawn over the fill; a null color
        // skips that pass.
        if (state.fillColor != null && style != Paint.Style.STROKE) {
            // Colors are resolved against the current drawable state at draw time, which is why
            // onStateChange only needs to invalidate.
            this.fillPaint.setColor(state.fillColor.getColorForState(drawState, state.fillColor.getDefaultColor()));
            // setColor has just reset the paint's alpha to the color's own, so the drawable alpha
            // is applied afresh on each draw instead of compounding.
            this.fillPaint.setAlpha(scaledAlpha(this.fillPaint.getAlpha(), state.alpha));
            canvas.drawPath(this.path, this.fillPaint);
        }
        if (state.strokeColor != null && style != Paint.Style.FILL) {
            this.strokePaint.setColor(state.strokeColor.getColorForState(drawState, state.strokeColor.getDefaultColor()));
            this.strokePaint.setAlpha(scaledAlpha(this.strokePaint.getAlpha(), state.alpha));
            canvas.drawPath(this.path, this.strokePaint);
        }
    }

    /** The paint's own alpha scaled by the drawable's alpha (both 0 to 255). */
    private static int scaledAlpha(int paintAlpha, int alpha) {
        // Adding alpha >>> 7 stretches 0..255 to 0..256, so an alpha of 255 leaves the paint alpha
        // unchanged; a paint alpha of 255 with an alpha of 128 gives 255 * 129 >>> 8 = 128.
        return paintAlpha * (alpha + (alpha >>> 7)) >>> 8;
    }

    @Override
    public boolean isStateful() {
        MaterialShapeState state = this.drawableState;
        // Only stateful color lists make the drawable react to state changes.
        return (state.fillColor != null && state.fillColor.isStateful())
                || (state.strokeColor != null && state.strokeColor.isStateful())
                || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        // The return tells the caller whether the new state can alter what is drawn.
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.drawableState.alpha != alpha) {
            this.drawableState.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return this.drawableState.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return this.drawableState;
    }

    @Override
    public Drawable mutate() {
        // Each call replaces the state with a new one built from the current one, so later setters
        // write only to this drawable's state.
        this.drawableState = new MaterialShapeState(this.drawableState);
        return this;
    }
}
