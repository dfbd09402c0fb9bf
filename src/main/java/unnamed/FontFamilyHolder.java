/*
 * Mutable holder filled by the font resource parser; entries stays null until it is assigned.
 */
package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;

/** A font-family resource that lists its font files (entries, in resource order). */
public final class FontFamilyHolder implements FontResourcesParserCompat.FamilyResourceEntry {
    public FontFile[] entries;
}
