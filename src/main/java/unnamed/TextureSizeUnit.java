/*
 * Defines three named texture size units and registers each in a shared SourceRegistry under its
 * integer value when the class loads; toString puts BrushPaint.TextureSizeUnit. in front of the
 * name.
 */
package unnamed;

public final class TextureSizeUnit {
    public static final TextureSizeUnit BRUSH_SIZE;
    public static final SourceRegistry registry;
    public static final TextureSizeUnit STROKE_COORDINATES;
    public static final TextureSizeUnit STROKE_SIZE;
    public final String name;

    static {
        // The registry is assigned before any unit is built because the constructor registers each
        // unit in it.
        SourceRegistry sourceRegistry = new SourceRegistry();
        registry = sourceRegistry;
        TextureSizeUnit textureSizeUnit = new TextureSizeUnit("BRUSH_SIZE", 0);
        BRUSH_SIZE = textureSizeUnit;
        TextureSizeUnit textureSizeUnit2 = new TextureSizeUnit("STROKE_SIZE", 1);
        STROKE_SIZE = textureSizeUnit2;
        TextureSizeUnit textureSizeUnit3 = new TextureSizeUnit("STROKE_COORDINATES", 2);
        STROKE_COORDINATES = textureSizeUnit3;
    }

    public TextureSizeUnit(String str, int i) {
        this.name = str;
        SourceRegistry sourceRegistry = registry;
        // A value already in the registry goes to ParseErrors.fail; if that returns, throw null
        // raises a NullPointerException, so the duplicate is never put.
        if (sourceRegistry.contains(i)) {
            ParseErrors.fail("Duplicate TextureSizeUnit value: ", i);
            throw null;
        }
        sourceRegistry.put(i, this);
    }

    @Override
    public final String toString() {
        return "BrushPaint.TextureSizeUnit.".concat(this.name);
    }
}
