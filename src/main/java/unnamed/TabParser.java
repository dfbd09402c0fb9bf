/*
 * Turns a whole song sheet into a list of line objects in one pass over its text lines. Each line
 * is first tried as a directive with parseDirective; plain lines go to parseLyrics, and directives
 * become heading, comment, bold or title lines. Two pieces of state carry from line to line.
 * inChorus marks the lyrics lines between a chorus start and its end. blockEnd, while set, makes
 * every line verbatim until the matching end directive. Remark lines are dropped only outside such
 * blocks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads song sheet text in ChordPro form into lines (ThrowableUtil.buildTabSpannable lays them
 * out). Lyrics lines carry their chords in brackets before the syllable they are played on
 * ("[Am]Hello [F]world"); a bracketed chord starting with '*' is an annotation ([*N.C.]). Lines
 * in braces are directives ({title: ...}); lines starting with '#' are remarks and are left out.
 *
 * Directives and the lines they give:
 * title/t: HeadingLine; subtitle/st: SubheadingLine;
 * comment/c, comment_italic/ci, comment_box/cb: Comment; highlight: BoldLine;
 * start_of_chorus/soc: TitleLine with its label, and the lines up to end_of_chorus/eoc have the
 * chorus stripe; chorus: TitleLine (a reference back to the chorus);
 * start_of_verse/sov, start_of_bridge/sob and other start_of_... sections: BoldLine of their
 * label when they have one; start_of_tab/sot and start_of_grid/sog: the lines up to the matching
 * end are MonospaceLines, kept as written. Every other directive (metadata, chord definitions)
 * gives no line.
 */
public final class TabParser {

    /**
     * Only static methods; no instances are made.
     */
    private TabParser() {
    }

    /** The lines of a song sheet, in order. */
    public static ArrayList parseLines(String text) {
        // A raw list that holds a mix of line types (ChordLine, HeadingLine, Comment,
        // MonospaceLine and the others), in text order.
        ArrayList lines = new ArrayList();
        boolean inChorus = false;
        // Non-null only inside a tab or grid block, where it holds the long name of the end
        // directive that closes it, e.g. end_of_tab after {sot}.
        String blockEnd = null;
        // Splitting on \r\n before the single characters makes a Windows line break count once.
        // The limit -1 keeps trailing empty strings, so text ending in a newline yields a final
        // blank ChordLine.
        for (String raw : text.split("\r\n|\n|\r", -1)) {
            String trimmed = raw.trim();
            // The block check comes before the remark check, so '#' lines and other directives
            // inside a tab or grid are kept as written.
            if (blockEnd != null) {
                ParsedChord directive = parseDirective(trimmed);
                // Both the long and the short end close the block. An instrument suffix such as
                // {eot-guitar} also matches, because parseDirective splits it off the name.
                if (directive != null && (directive.name.equals(blockEnd)
                        || directive.name.equals(shortEnd(blockEnd)))) {
                    blockEnd = null;
                } else {
                    // raw, not trimmed, keeps the column alignment of tab lines.
                    lines.add(new MonospaceLine(raw));
                }
                continue;
            }
            if (trimmed.startsWith("#")) {
                continue;
            }
            ParsedChord directive = parseDirective(trimmed);
            if (directive == null) {
                // raw is passed so that leading spaces stay part of the first segment's text.
                lines.add(parseLyrics(raw, inChorus));
                continue;
            }
            String name = directive.name;
            String value = directive.definition;
            // name is already lower case and has any instrument suffix removed, so {Title-guitar:
            // X} lands in the title case and the selector is ignored here.
            switch (name) {
                case "title":
                case "t":
                    // A title without a value gives no line; the other text directives below
                    // follow the same rule.
                    if (value != null) {
                        lines.add(new HeadingLine(value));
                    }
                    break;
                case "subtitle":
                case "st":
                    if (value != null) {
                        lines.add(new SubheadingLine(value));
                    }
                    break;
                case "comment":
                case "c":
                case "comment_italic":
                case "ci":
                case "comment_box":
                case "cb":
                    if (value != null) {
                        Comment comment = new Comment();
                        comment.text = value;
                        lines.add(comment);
                    }
                    break;
                case "highlight":
                    if (value != null) {
                        lines.add(new BoldLine(value));
                    }
                    break;
                case "start_of_chorus":
                case "soc":
                    // No nesting count is kept: a second soc leaves the flag set and one eoc
                    // clears it. Only lyrics lines get the stripe; tab or grid lines inside the
                    // chorus are MonospaceLines without the flag.
                    inChorus = true;
                    // Unlike the text directives, a TitleLine is added even when value is null, so
                    // a bare {soc} gives a TitleLine with a null label.
                    lines.add(new TitleLine(value));
                    break;
                case "end_of_chorus":
                case "eoc":
                    inChorus = false;
                    break;
                case "chorus":
                    lines.add(new TitleLine(value));
                    break;
                case "start_of_tab":
                case "sot":
                    // The label, if any, becomes a BoldLine, and monospace starts with the next
                    // text line. If the text ends before the end directive, the rest of the sheet
                    // stays monospace.
                    blockEnd = "end_of_tab";
                    if (value != null) {
                        lines.add(new BoldLine(value));
                    }
                    break;
                case "start_of_grid":
                case "sog":
                    blockEnd = "end_of_grid";
                    if (value != null) {
                        lines.add(new BoldLine(value));
                    }
                    break;
                // The short verse and bridge starts need their own cases because the default
                // branch only recognises names starting with start_of_. Their end directives fall
                // to default and give nothing.
                case "sov":
                case "sob":
                    if (value != null) {
                        lines.add(new BoldLine(value));
                    }
                    break;
                default:
                    // Covers start_of_verse, start_of_bridge and any other start_of_ name that has
                    // a label. Every other directive, such as metadata or define, is dropped.
                    if (name.startsWith("start_of_") && value != null) {
                        lines.add(new BoldLine(value));
                    }
                    break;
            }
        }
        return lines;
    }

    /** The short form of a block's end directive: end_of_tab is eot, end_of_grid is eog. */
    private static String shortEnd(String end) {
        // Anything other than end_of_tab is taken as the grid end, which holds because blockEnd
        // only ever takes these two values.
        return end.equals("end_of_tab") ? "eot" : "eog";
    }

    /**
     * A lyrics line split at its chords. Text before the first chord is a segment without chord;
     * an empty or blank line gives a line without segments.
     */
    private static ChordLine parseLyrics(String line, boolean inChorus) {
        ArrayList segments = new ArrayList();
        // A blank line still carries inChorus, so it keeps its place inside a chorus.
        if (line.trim().isEmpty()) {
            return new ChordLine(segments, inChorus);
        }
        // chord and ignored belong to the segment being collected and are replaced each time a new
        // bracket is read.
        String chord = null;
        boolean ignored = false;
        StringBuilder text = new StringBuilder();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            // A '[' with no later ']' is not a chord and stays plain text, so "a [b" is one
            // segment with no chord.
            int close = c == '[' ? line.indexOf(']', i + 1) : -1;
            if (close < 0) {
                text.append(c);
                i++;
                continue;
            }
            // Flushes the previous segment before a new chord starts. The first chord flushes only
            // if text came before it; later chords always flush, so "[G][C]la" gives (G, "") then
            // (C, "la").
            if (chord != null || text.length() > 0) {
                segments.add(new LyricSegment(chord, text.toString(), ignored));
            }
            // An empty bracket "[]" gives the chord "", not null.
            String symbol = line.substring(i + 1, close).trim();
            ignored = symbol.startsWith("*");
            // The '*' and any spaces after it are removed, so [* N.C.] gives the chord "N.C." with
            // ignored true.
            chord = ignored ? symbol.substring(1).trim() : symbol;
            text.setLength(0);
            i = close + 1;
        }
        // Final flush: "Intro [G]" gives (null, "Intro ") and then (G, "").
        if (chord != null || text.length() > 0) {
            segments.add(new LyricSegment(chord, text.toString(), ignored));
        }
        return new ChordLine(segments, inChorus);
    }

    /**
     * The directive a line holds ({name: value} or {name value}), or null when the line is not
     * one. The name is lower case; a conditional directive's instrument selector
     * ({define-ukulele: ...}) is split off into instrument. The value is trimmed, null when empty.
     */
    public static ParsedChord parseDirective(String line) {
        String trimmed = line.trim();
        // Only a whole line wrapped in braces counts, so any text before or after the braces makes
        // it a lyrics line.
        if (trimmed.length() < 2 || trimmed.charAt(0) != '{' || trimmed.charAt(trimmed.length() - 1) != '}') {
            return null;
        }
        String inner = trimmed.substring(1, trimmed.length() - 1).trim();
        // The colon wins over whitespace: "{title: A: B}" splits at the first colon and keeps "A:
        // B" as the value.
        int split = inner.indexOf(':');
        if (split < 0) {
            // Without a colon, the first whitespace splits name from value, so "{c Intro}" gives
            // name c and value Intro. "{soc}" has no whitespace, so split stays -1.
            int space = 0;
            while (space < inner.length() && !Character.isWhitespace(inner.charAt(space))) {
                space++;
            }
            split = space < inner.length() ? space : -1;
        }
        // Lower-casing with Locale.ROOT lets TITLE match whatever the device language.
        String name = (split < 0 ? inner : inner.substring(0, split)).trim().toLowerCase(Locale.ROOT);
        // "{}" and "{: x}" give an empty name and are not directives.
        if (name.isEmpty()) {
            return null;
        }
        String value = split < 0 ? null : inner.substring(split + 1).trim();
        if (value != null && value.isEmpty()) {
            value = null;
        }
        String instrument = null;
        int dash = name.indexOf('-');
        // A dash in the first or last position stays in the name, so "{-x}" keeps the name -x.
        // Only the first dash splits: define-ukulele gives define and ukulele.
        if (dash > 0 && dash < name.length() - 1) {
            instrument = name.substring(dash + 1);
            name = name.substring(0, dash);
        }
        return new ParsedChord(name, value, instrument);
    }
}
