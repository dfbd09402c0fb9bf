/*
 * An immutable colour value holding one packed argb int.
 */
package unnamed;

public final class Color extends PaintValue {
    public static final Color BLACK = new Color(-16777216);
    public static final Color TRANSPARENT = new Color(0);
    public final int argb;

    public Color(int argb) {
        this.argb = argb;
    }

    /**
     * Prints eight lowercase hex digits, e.g. TRANSPARENT gives "#00000000"; negative values print
     * as unsigned 32-bit hex.
     */
    @Override
    public final String toString() {
        return String.format("#%08x", Integer.valueOf(this.argb));
    }
}
