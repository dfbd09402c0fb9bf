/*
 * Formats an ARGB int as a hex colour string and drops the alpha byte when it is fully opaque.
 */
package unnamed;

import java.util.Locale;

/**
 * Colours as the metadata file writes them: "#RRGGBB" for an opaque colour, "#AARRGGBB" with
 * alpha otherwise (the forms android.graphics.Color.parseColor reads back).
 */
public final class ColorFormat {
    private ColorFormat() {
    }

    public static String toHex(int color) {
        // The unsigned shift isolates the alpha byte, so 0xFF336699 gives "#336699" and 0x80336699
        // gives "#80336699"; Locale.ROOT keeps the digits ASCII.
        if ((color >>> 24) == 0xFF) {
            return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
        }
        return String.format(Locale.ROOT, "#%08X", color);
    }
}
