/*
 * Fixed set of texture mappings, with TILING as 0 and STAMPING as 1; each constructor call
 * registers the new instance in REGISTRY under its number.
 */
package unnamed;

public final class BrushTextureMapping {

    /** Holds all registered mapping values by number. */
    public static final SourceRegistry REGISTRY = new SourceRegistry();

    /**
     * REGISTRY is declared above these constants, so it already exists when their constructors
     * register them.
     */
    public static final BrushTextureMapping TILING   = new BrushTextureMapping("TILING", 0);
    public static final BrushTextureMapping STAMPING = new BrushTextureMapping("STAMPING", 1);
    public final boolean stamping;
    public final String label;

    public BrushTextureMapping(String label, int brushPaintTextureMappingTypeIntAtLestMin0) {
        this.stamping = brushPaintTextureMappingTypeIntAtLestMin0 != 0;
        this.label = label;
        // The check runs before put, so a repeated number fails instead of replacing the earlier
        // instance.
        if (REGISTRY.contains(brushPaintTextureMappingTypeIntAtLestMin0)) {
            ParseErrors.fail("Duplicate TextureMapping value: ", brushPaintTextureMappingTypeIntAtLestMin0);
            throw null;
        }
        REGISTRY.put(brushPaintTextureMappingTypeIntAtLestMin0, this);
    }

    @Override
    public final String toString() { return "BrushPaint.TextureMapping.".concat(label); }
}
