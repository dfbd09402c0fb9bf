/*
 * Sixteen named brush behavior targets, with ordinals 0 to 15, each registered in a shared
 * SourceRegistry under its ordinal. Only three of them are kept in static fields; the other
 * constructor calls are made only for their registration. The constructor rejects an ordinal that
 * the registry already contains.
 */
package unnamed;

public final class BrushTarget {
    // Declared before the static block so it exists when the targets register themselves.
    public static final SourceRegistry registry = new SourceRegistry();

    public static final BrushTarget SIZE_MULTIPLIER;
    public static final BrushTarget CORNER_ROUNDING_OFFSET;
    public static final BrushTarget OPACITY_MULTIPLIER;

    static {
        new BrushTarget("WIDTH_MULTIPLIER", 0);
        new BrushTarget("HEIGHT_MULTIPLIER", 1);
        SIZE_MULTIPLIER = new BrushTarget("SIZE_MULTIPLIER", 2);
        new BrushTarget("SLANT_OFFSET_IN_RADIANS", 3);
        new BrushTarget("PINCH_OFFSET", 4);
        new BrushTarget("ROTATION_OFFSET_IN_RADIANS", 5);
        CORNER_ROUNDING_OFFSET = new BrushTarget("CORNER_ROUNDING_OFFSET", 6);
        new BrushTarget("POSITION_OFFSET_X_IN_MULTIPLES_OF_BRUSH_SIZE", 7);
        new BrushTarget("POSITION_OFFSET_Y_IN_MULTIPLES_OF_BRUSH_SIZE", 8);
        new BrushTarget("POSITION_OFFSET_FORWARD_IN_MULTIPLES_OF_BRUSH_SIZE", 9);
        new BrushTarget("POSITION_OFFSET_LATERAL_IN_MULTIPLES_OF_BRUSH_SIZE", 10);
        new BrushTarget("TEXTURE_ANIMATION_PROGRESS_OFFSET", 11);
        new BrushTarget("HUE_OFFSET_IN_RADIANS", 12);
        new BrushTarget("SATURATION_MULTIPLIER", 13);
        new BrushTarget("LUMINOSITY", 14);
        OPACITY_MULTIPLIER = new BrushTarget("OPACITY_MULTIPLIER", 15);
    }

    public final String label;
    public final byte ordinal;

    public BrushTarget(String name, int ordinal) {
        // The ordinal is narrowed to a byte, so only values from -128 to 127 keep their value; 0
        // to 15 all fit.
        this.ordinal = (byte) ordinal;
        this.label = name;

        // A second target with the same ordinal is reported and then stops construction with an
        // exception before it can be registered.
        if (registry.contains(ordinal)) {
            ErrorLogUtilsKt.report("Duplicate Target value: ", ordinal);
            throw null;
        }
        registry.register(ordinal, this);
    }

    @Override
    public String toString() {
        // For example, the target labelled SIZE_MULTIPLIER prints as
        // BrushBehavior.Target.SIZE_MULTIPLIER.
        return "BrushBehavior.Target." + label;
    }


}
