/*
 * Takes the five values it needs from an androidx FontsContractCompat.FontInfo at construction.
 * Later use reads plain final fields instead of calling back into that object.
 */
package unnamed;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/**
 * One font file a font provider returned (EmojiFontState.fetchResult): its status (0 when the
 * file can be used), where it is, and the style and collection index it is built with.
 */
public final class FontResult {
    public final int statusCode;
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;

    public FontResult(FontsContractCompat.FontInfo info) {
        this.statusCode = info.getResultCode();
        this.uri = info.getUri();
        this.weight = info.getWeight();
        this.italic = info.isItalic();
        // The index of the face inside a collection file; a file holding a single font uses index
        // 0.
        this.ttcIndex = info.getTtcIndex();
    }
}
