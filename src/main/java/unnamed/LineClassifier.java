/*
 * Sorts each line of a song sheet into one of four kinds in a single pass from top to bottom. One
 * flag records whether song text has started, so "label: value" lines count as credits only while
 * they lead the sheet.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/** Tells the lines of a plain-text song sheet apart (SongSheetParser). */
public final class LineClassifier {
    private LineClassifier() {
    }

    /**
     * The kind of each line by its index: the lines at headings are headings, blank lines blank,
     * "label: value" lines before the first line of song text credits, every other line text.
     */
    public static LinkedHashMap<Integer, LineKind> classify(List<String> lines, Set headings) {
        LinkedHashMap<Integer, LineKind> kinds = new LinkedHashMap<>();
        // This flag turns true at the first text line and never turns false again, so a label line
        // that comes after the song text has started is Text.
        boolean inText = false;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            LineKind kind;
            // Headings are matched by index and checked first, so a heading index wins even when
            // that line is blank or looks like a label.
            if (headings.contains(i)) {
                kind = LineKind.Heading;
            } else if (line.trim().isEmpty()) {
                kind = LineKind.Blank;
            } else if (!inText && MetadataKeywords.labelPattern.matches(line.trim())) {
                kind = LineKind.Credit;
            } else {
                kind = LineKind.Text;
                inText = true;
            }
            kinds.put(i, kind);
        }
        return kinds;
    }
}
