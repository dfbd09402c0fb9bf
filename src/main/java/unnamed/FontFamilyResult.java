/*
 * Mutable holder for a downloadable font family's settings. Its fields are plain and unchecked,
 * set one by one after parsing.
 */
package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

/**
 * A font-family resource that names a downloadable font: the request to the font provider, the
 * request to try when that fails (null for none), the fetch strategy (0 blocking, 1 async), the
 * timeout in milliseconds and the system font family to use meanwhile (null for none).
 */
public final class FontFamilyResult implements FontResourcesParserCompat.FamilyResourceEntry {
    public FontRequest request;
    public FontRequest fallbackRequest;
    /**
     * Values other than 0 and 1 are stored as given, without any check.
     */
    public int strategy;
    public int timeout;
    public String systemFontFamily;
}
