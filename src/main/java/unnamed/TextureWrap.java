/*
 * Three wrap modes, each registering itself under a distinct integer in a shared registry when it
 * is constructed.
 */
package unnamed;

public final class TextureWrap {

	@Override
	public final String toString() {
		return "BrushPaint.TextureWrap.".concat(this.name);
	}

	public final String name;

	/**
	 * registry is declared before the constants, so it already exists when their constructors run.
	 */
	public static final SourceRegistry registry = new SourceRegistry();

	public static final TextureWrap REPEAT = new TextureWrap("REPEAT", 0);

	public static final TextureWrap MIRROR = new TextureWrap("MIRROR", 1);

	public static final TextureWrap CLAMP = new TextureWrap("CLAMP", 2);

	public TextureWrap(String str, int i) {
		this.name = str;
		SourceRegistry sourceRegistry = registry;
		// Reusing a number fails instead of replacing the instance already registered.
		if (sourceRegistry.containsKey(i)) {
			ErrorLogUtilsKt.throwErrorWithValue("Duplicate TextureWrap value: ", i);
			throw null;
		}
		sourceRegistry.put(i, this);
	}
}
