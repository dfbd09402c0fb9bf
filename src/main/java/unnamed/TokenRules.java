/*
 * Recognises one ChordPro directive line with a whole-line regex and splits it into key, optional
 * modifier and value. Lookup tables sort keys into section markers with their short forms, layout
 * directives that carry no details, and comment texts. parseToken only splits the line; it does
 * not consult the tables.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The directives of ChordPro song sheets, as the ChordPro parse (SongSheetParser) tells them apart. */
public final class TokenRules {
    private TokenRules() {
    }

    /**
     * Group 1 is the key (letters and underscores). Group 2 is an optional "-modifier" without
     * spaces, colons or braces. Group 3 is the value after a colon or whitespace, matched lazily
     * so that spaces before '}' stay outside it. Example: "{soc: Chorus 1}" gives key soc, no
     * modifier and value "Chorus 1".
     */
    private static final TextPattern DIRECTIVE = new TextPattern("\\s*\\{\\s*([A-Za-z_]+)(?:-([^\\s:}]+))?\\s*(?:[:\\s]\\s*(.*?))?\\s*\\}\\s*");

    /** Short forms of the section directives, to their long forms. */
    public static final Map tagKeys = CollectionExtensions.mapOfPairs(new ExportResult[]{new ExportResult("soc", "start_of_chorus"),
            new ExportResult("eoc", "end_of_chorus"), new ExportResult("sov", "start_of_verse"), new ExportResult("eov", "end_of_verse"),
            new ExportResult("sob", "start_of_bridge"), new ExportResult("eob", "end_of_bridge"), new ExportResult("sot", "start_of_tab"),
            new ExportResult("eot", "end_of_tab"), new ExportResult("sog", "start_of_grid"), new ExportResult("eog", "end_of_grid")});
    /** Directives of the song's layout, which belong to the body but give no details. */
    public static final Set ignoredKeys = SetHelpers.setOf("chorus", "new_page", "np", "new_physical_page", "npp", "column_break",
            "colb", "columns", "col", "define", "chord", "capo", "grid", "g", "no_grid", "ng");
    /** Directives whose value is text shown with the song (comments). */
    public static final Set textKeys = SetHelpers.setOf("comment", "c", "comment_italic", "ci", "comment_box", "cb", "highlight");

    /** The directive on line, or null when line is none. */
    public static ChordProToken parseToken(String line) {
        // This is a whole-line match: any text after the closing brace other than whitespace makes
        // the line no directive.
        PatternMatch match = DIRECTIVE.match(line);
        if (match == null) {
            return null;
        }
        ChordProToken token = new ChordProToken();
        // Locale.ROOT keeps lower-casing independent of the device locale, so "{SOC}" always gives
        // soc.
        token.key = match.getGroups().get(1).toLowerCase(Locale.ROOT);
        token.modifier = match.getGroups().get(2);
        token.value = match.getGroups().get(3);
        return token;
    }
}
