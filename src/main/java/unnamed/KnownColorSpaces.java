/*
 * Holds the platform's sRGB colour space and the xy chromaticities of its primaries, both looked
 * up once when the class is first loaded.
 */
package unnamed;

import android.graphics.ColorSpace;

/** The colour spaces the colour packing names: sRGB (android.graphics.ColorSpace) and its primaries. */
public final class KnownColorSpaces {
    public static final ColorSpace SRGB = ColorSpace.get(ColorSpace.Named.SRGB);
    /** The xy chromaticities of sRGB's red, green and blue primaries. */
    public static final float[] SRGB_PRIMARIES = ((ColorSpace.Rgb) SRGB).getPrimaries();

    private KnownColorSpaces() {
    }
}
