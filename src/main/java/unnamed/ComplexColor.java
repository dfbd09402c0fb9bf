/*
 * Wraps what AndroidX ComplexColorCompat yields from a colour resource: either a gradient shader
 * or a colour state list with a plain colour. inflate sets at most one of shader and
 * colorStateList. Only color is mutable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * A colour attribute of a drawable: a gradient (shader), a colour state list, or a plain colour.
 * color is the colour to draw with now (the state list's default when there is one).
 */
public final class ComplexColor {
    public final Shader shader;
    public final ColorStateList colorStateList;
    public int color;

    public ComplexColor(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    public final boolean isGradient() {
        return this.shader != null;
    }

    public final boolean isStateful() {
        // A gradient takes precedence, and a state list that is not stateful counts as a plain
        // colour.
        return this.shader == null && this.colorStateList != null && this.colorStateList.isStateful();
    }

    /**
     * The colour resource id as a gradient or a colour state list; fails for a resource that is
     * neither.
     */
    public static ComplexColor inflate(Resources resources, int resourceId, Resources.Theme theme) throws Exception {
        ComplexColorCompat compat = ComplexColorCompat.inflate(resources, resourceId, theme);
        if (compat.isGradient()) {
            // For a gradient the colour is left at 0, because the shader is what gets drawn.
            return new ComplexColor(compat.getShader(), null, 0);
        }
        ColorStateList states = ResourcesCompat.getColorStateList(resources, resourceId, theme);
        // When no state list can be read, the colour falls back to the plain colour compat
        // reports.
        return new ComplexColor(null, states, states != null ? states.getDefaultColor() : compat.getColor());
    }
}
