/*
 * Immutable record of one font that a provider returned; every field is set once in the
 * constructor.
 */
package unnamed;

import android.net.Uri;

/**
 * One font file a font provider returned for a query: where to open it, its index inside a font
 * collection, its weight and slant, and the provider's result code for it (0 when the font can be
 * used, negative on an error).
 */
public final class FontInfo {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        // Calling getClass() on a null uri throws NullPointerException, so uri is never null; the
        // other fields are primitives.
        uri.getClass();
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
