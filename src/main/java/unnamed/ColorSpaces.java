/*
 * Holds one shared sRGB ColorSpace, created once when the class loads.
 */
package unnamed;

import android.graphics.ColorSpace;

/**
 * Colour spaces used when wrapping rendered buffers into bitmaps.
 */
public final class ColorSpaces {

    /** sRGB, the space the renderers draw in. */
    public static final ColorSpace defaultSpace = ColorSpace.get(ColorSpace.Named.SRGB);

    /**
     * Private; the class only carries the constant.
     */
    private ColorSpaces() {
    }
}
