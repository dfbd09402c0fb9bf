/*
 * Picks one font result by a weighted score, then opens its file through the content resolver and
 * builds the typeface from the descriptor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Builds a typeface from font files a font provider returned (FontResult). */
public final class TypefaceBuilder {

    private TypefaceBuilder() {
    }

    /**
     * The typeface of the usable font (status 0) that best matches style (Typeface.BOLD,
     * Typeface.ITALIC or both): the nearest weight (700 for bold, 400 otherwise), a matching
     * slant breaking ties. Null when no font is usable or its file can't be read.
     */
    public static Typeface build(Context context, FontResult[] fonts, int style) {
        FontResult best = null;
        int bestScore = Integer.MAX_VALUE;
        int wantedWeight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean wantedItalic = (style & Typeface.ITALIC) != 0;
        for (FontResult font : fonts) {
            if (font.statusCode != 0) {
                continue;
            }
            // Weight counts double, so any weight gap (at least 2) outweighs a slant mismatch (1).
            // Wanting bold italic, an upright 700 font scores 1 and an italic 600 font scores 200.
            int score = Math.abs(font.weight - wantedWeight) * 2 + (font.italic == wantedItalic ? 0 : 1);
            // The strict comparison keeps the earliest of equal scores. An empty array or no
            // status-0 font leaves best null.
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        if (best == null) {
            return null;
        }
        // Try-with-resources closes the descriptor whether the build succeeds or fails. A null
        // descriptor, an IOException and a RuntimeException all give null.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(best.uri, "r", null)) {
            if (file == null) {
                return null;
            }
            return new Typeface.Builder(file.getFileDescriptor())
                    .setWeight(best.weight)
                    .setItalic(best.italic)
                    .setTtcIndex(best.ttcIndex)
                    .build();
        } catch (IOException | RuntimeException unreadable) {
            return null;
        }
    }
}
