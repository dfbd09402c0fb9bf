/*
 * Static helpers that hand packed colour longs to android.graphics.Color, either to read a single
 * component or to convert the whole colour. The private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.ColorSpace;

/**
 * Colours packed into a long as android.graphics.Color packs them (Color.pack): an sRGB colour
 * keeps its 8-bit ARGB in the upper 32 bits and 0 below; any other space keeps half-float red,
 * green and blue, a 10-bit alpha and the colour space id in the low 6 bits. These read and convert
 * such longs through Color.
 */
public final class PackedColor {
    /** The colour space id of the default packed form, sRGB (the low bits of an sRGB colour long). */
    public static final int DEFAULT_FORMAT = ColorSpace.Named.SRGB.ordinal();

    private PackedColor() {
    }

    /**
     * Each component getter returns a float in the range of the colour's own space, not the 0 to
     * 255 int that the int overloads of Color return.
     */
    public static float red(long color) {
        return Color.red(color);
    }

    public static float green(long color) {
        return Color.green(color);
    }

    public static float blue(long color) {
        return Color.blue(color);
    }

    public static float alpha(long color) {
        return Color.alpha(color);
    }

    /** The colour converted into space, packed again. */
    public static long convert(long color, ColorSpace space) {
        return Color.convert(color, space);
    }
}
