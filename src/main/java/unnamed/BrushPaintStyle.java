/*
 * Has a single constant, so every value of this type is DEFAULT, whatever the brush or coat.
 */
package unnamed;

/**
 * How the paint of a brush coat (androidx.ink BrushPaint, stand-in androidx.ink.brush.n) is drawn
 * (CommonUtils2.defaultPaintStyle). The stand-in ink has no texture or colour functions, so every
 * paint is drawn in the DEFAULT style: the brush colour, no texture.
 */
public enum BrushPaintStyle {
    DEFAULT
}
