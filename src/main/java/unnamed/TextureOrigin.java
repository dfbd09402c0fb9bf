/*
 * Set of three named constants, each registered in a shared registry under a distinct int value;
 * toString puts a fixed prefix before the name.
 */
package unnamed;

public final class TextureOrigin {
	/**
	 * Must stay declared above the constants, because they register themselves during static
	 * initialization and would otherwise find registry null.
	 */
	public static final SourceRegistry registry = new SourceRegistry();
	public static final TextureOrigin STROKE_SPACE_ORIGIN = new TextureOrigin("STROKE_SPACE_ORIGIN", 0);
	public static final TextureOrigin FIRST_STROKE_INPUT = new TextureOrigin("FIRST_STROKE_INPUT", 1);
	public static final TextureOrigin LAST_STROKE_INPUT = new TextureOrigin("LAST_STROKE_INPUT", 2);
	public final String name;

	public TextureOrigin(String name, int value) {
		this.name = name;
		if (registry.contains(value)) {
			ParseErrors.fail("Duplicate TextureOrigin value: ", value);
			throw null;
		} else {
			registry.put(value, this);
		}
	}

	@Override
	public String toString() {
		return "BrushPaint.TextureOrigin.".concat(this.name);
	}
}
