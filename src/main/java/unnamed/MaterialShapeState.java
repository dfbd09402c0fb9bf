/*
 * Holds the shared drawing state for MaterialShapeDrawable: shape, colours, tint, elevation,
 * transform, alpha and padding. The copy constructor duplicates another state field by field, and
 * newDrawable builds a drawable backed by this state object.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialShapeState extends Drawable.ConstantState {
    public float elevation;
    /** Sum of the elevations of the view's ancestors, added to elevation for the shadow. */
    public float parentAbsoluteElevation;
    /** Tints the fill by elevation in dark themes; null: no overlay, so the parents' elevation is not tracked. */
    public com.google.android.material.elevation.ElevationOverlayProvider elevationOverlayProvider;
    public ColorStateList fillColor;
    /**
     * Stays null until set. The copy constructor gives each copy its own Rect.
     */
    public Rect bounds = null;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Full opacity on the 0 to 255 scale.
     */
    public int alpha = 255;
    public float translationX = 0.0f;
    public float translationY = 0.0f;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    /**
     * The default paint style fills and strokes the shape.
     */
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ShapeModel shapeModel;
    public ShapeAppearance shapeAppearance;
    public ColorStateList strokeColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public MaterialShapeState(ShapeModel shapeModel) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.shapeModel = shapeModel;
        this.shapeAppearance = null;
    }

    public MaterialShapeState(MaterialShapeState materialShapeState) {
        // Defaults are assigned first and then overwritten from the source. Every field is copied,
        // but colour lists, the tint mode, the shape objects and the overlay provider stay shared
        // references.
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.shapeModel = materialShapeState.shapeModel;
        this.shapeAppearance = materialShapeState.shapeAppearance;
        this.elevation = materialShapeState.elevation;
        this.parentAbsoluteElevation = materialShapeState.parentAbsoluteElevation;
        this.elevationOverlayProvider = materialShapeState.elevationOverlayProvider;
        this.fillColor = materialShapeState.fillColor;
        this.strokeColor = materialShapeState.strokeColor;
        this.tintMode = materialShapeState.tintMode;
        this.tintList = materialShapeState.tintList;
        this.alpha = materialShapeState.alpha;
        this.scaleX = materialShapeState.scaleX;
        this.paddingTop = materialShapeState.paddingTop;
        this.scaleY = materialShapeState.scaleY;
        this.translationX = materialShapeState.translationX;
        this.translationY = materialShapeState.translationY;
        this.paddingLeft = materialShapeState.paddingLeft;
        this.paintStyle = materialShapeState.paintStyle;
        Rect rect = materialShapeState.bounds;
        // Only bounds is duplicated, so changing one state's Rect leaves the other's unchanged.
        if (rect != null) {
            this.bounds = new Rect(rect);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports no configuration-change bits for this state.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this);
        // This flag is set only here, which lets drawables built through newDrawable be told apart
        // from others.
        materialShapeDrawable.fromConstantState = true;
        return materialShapeDrawable;
    }
}
