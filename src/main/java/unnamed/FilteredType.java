/*
 * Two size units for brush textures; declaration order fixes the ordinals, STROKE 0 and FILL 1.
 */
package unnamed;

/**
 * The size unit of a brush paint's texture (androidx.ink BrushPaint.TextureSizeUnit): textures
 * sized to the stroke (STROKE) or to the filled area (FILL). StrokeMeshRenderer does not draw a
 * tiled texture in either unit.
 */
public enum FilteredType {
    STROKE,
    FILL
}
