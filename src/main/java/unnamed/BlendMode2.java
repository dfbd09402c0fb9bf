/*
 * Defines twelve named blend-mode constants, each created once at class initialization and
 * registered under its own integer key in a shared static SourceRegistry. The constructor checks
 * and registers the key, so every constant, and any later instance, must use a key not already
 * taken. toString prefixes the label with a fixed qualifier.
 */
package unnamed;

public final class BlendMode2 {
    /**
     * Must stay declared before the constants: static fields initialize in order, so the
     * constructors below would otherwise see a null registry.
     */
    public static final SourceRegistry registry = new SourceRegistry();
    public static final BlendMode2 MODULATE = new BlendMode2("MODULATE", 0);
    public static final BlendMode2 DST_IN = new BlendMode2("DST_IN", 1);
    public static final BlendMode2 DST_OUT = new BlendMode2("DST_OUT", 2);
    public static final BlendMode2 SRC_ATOP = new BlendMode2("SRC_ATOP", 3);
    public static final BlendMode2 SRC_IN = new BlendMode2("SRC_IN", 4);
    public static final BlendMode2 SRC_OVER = new BlendMode2("SRC_OVER", 5);
    public static final BlendMode2 DST_OVER = new BlendMode2("DST_OVER", 6);
    public static final BlendMode2 SRC = new BlendMode2("SRC", 7);
    public static final BlendMode2 DST = new BlendMode2("DST", 8);
    public static final BlendMode2 SRC_OUT = new BlendMode2("SRC_OUT", 9);
    public static final BlendMode2 DST_ATOP = new BlendMode2("DST_ATOP", 10);
    public static final BlendMode2 XOR = new BlendMode2("XOR", 11);

    public final String label;

    public BlendMode2(String name, int key) {
        this.label = name;
        SourceRegistry reg = registry;
        // A key already in the registry goes to ParseErrors.fail instead of overwriting the
        // earlier constant.
        if (!reg.contains(key)) {
            reg.register(key, this);
        } else {
            ParseErrors.fail("Duplicate BlendMode value: ", key);
            throw null;
        }
    }

    @Override
    public final String toString() {
        return "BrushPaint.BlendMode.".concat(this.label);
    }
}
