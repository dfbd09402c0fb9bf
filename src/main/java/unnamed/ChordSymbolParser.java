/*
 * Parses chord symbols such as "Cmaj7/E" or "Solm" into a ChordKey holding a root pitch class, an
 * optional bass pitch class and a canonical quality string. parseChord takes a match whose groups
 * 1 to 5 follow the layout of CHORD_REGEX or SOLFEGE_CHORD_REGEX. It validates the suffix with
 * QUALITY_REGEX, normalises it, and maps both notes through pitchClass and NOTE_SEMITONES.
 */
package unnamed;

import java.util.Map;

public abstract class ChordSymbolParser {
    /**
     * Semitone offsets from C for letter names, including the German H, and for solfège syllables
     * with both spellings of Re; B is remapped in pitchClass for German notation.
     */
    public static final Map NOTE_SEMITONES = CapacitiesKt.mapOf(new ExportResult[]{new ExportResult("C", 0), new ExportResult("D", 2), new ExportResult("E", 4), new ExportResult("F", 5), new ExportResult("G", 7), new ExportResult("A", 9), new ExportResult("B", 11), new ExportResult("H", 11), new ExportResult("Do", 0), new ExportResult("Re", 2), new ExportResult("Ré", 2), new ExportResult("Mi", 4), new ExportResult("Fa", 5), new ExportResult("Sol", 7), new ExportResult("La", 9), new ExportResult("Si", 11)});

    /**
     * Groups: 1 is the root letter, 2 its accidental, 3 a lazily matched quality suffix, and 4 and
     * 5 the optional slash bass note and its accidental.
     */
    public static final Box CHORD_REGEX = new Box("([A-H])([#b♯♭]?)(.*?)(?:/([A-H])([#b♯♭]?))?");

    public static final Box SOLFEGE_CHORD_REGEX = new Box("(Do|Ré|Re|Mi|Fa|Sol|La|Si)([#b♯♭]?)(.*?)(?:/(Do|Ré|Re|Mi|Fa|Sol|La|Si)([#b♯♭]?))?");

    /**
     * Whitelist of quality tokens; a suffix containing anything else makes parseChord return null.
     */
    public static final Box QUALITY_REGEX = new Box("(?:maj|min|dim|aug|sus|add|m|M|Δ|[0-9]|[+°ø()#b♯♭-])*");

    public static final ChordKey parseChord(MatchSequence chordMatch, boolean useGermanNotation) {
        if (chordMatch == null) {
            return null;
        }
        MatchSequence matchResult = chordMatch;
        String rootNote = (String) ((MatchList) matchResult.getMatchList()).get(1);
        String rootAccidental = (String) ((MatchList) matchResult.getMatchList()).get(2);
        String suffix = (String) ((MatchList) matchResult.getMatchList()).get(3);
        String bassNote = (String) ((MatchList) matchResult.getMatchList()).get(4);
        String bassAccidental = (String) ((MatchList) matchResult.getMatchList()).get(5);
        Box qualityRegex = QUALITY_REGEX;
        if (!qualityRegex.matches(suffix)) {
            return null;
        }
        int root = pitchClass(rootNote, rootAccidental, useGermanNotation);
        String sharpNormalized = suffix.replace('♯', '#');
        // Unicode sharps and flats and all parentheses are normalised, so "7(♭9)" becomes "7b9".
        String normalized = Strings.replace(Strings.replace(sharpNormalized.replace('♭', 'b'), "(", ""), ")", "");
        // Maps the written quality to a canonical chord quality name
        String quality;
        if (normalized.length() == 0) {
            quality = "major";
        } else if (normalized.startsWith("maj")) {
            String rest = TextUtilsKt.removePrefix(normalized, "maj");
            quality = rest.length() != 0 ? "maj".concat(rest) : "major";
        } else if (normalized.startsWith("M")) {
            String rest = TextUtilsKt.removePrefix(normalized, "M");
            quality = rest.length() != 0 ? "maj".concat(rest) : "major";
        } else if (normalized.startsWith("Δ")) {
            String rest = TextUtilsKt.removePrefix(normalized, "Δ");
            // A bare Δ means a major seventh: "Δ" gives "maj7" and "Δ9" gives "maj9".
            quality = "maj" + (rest.length() == 0 ? "7" : rest);
        } else if (normalized.startsWith("min")) {
            quality = toMinorQuality(TextUtilsKt.removePrefix(normalized, "min"));
        } else if (normalized.startsWith("-")) {
            quality = toMinorQuality(TextUtilsKt.removePrefix(normalized, "-"));
        } else if (normalized.startsWith("m")) {
            quality = toMinorQuality(TextUtilsKt.removePrefix(normalized, "m"));
        } else if (normalized.startsWith("°")) {
            quality = "dim".concat(TextUtilsKt.removePrefix(normalized, "°"));
        } else if (normalized.startsWith("ø")) {
            // Half-diminished always maps to m7b5, dropping anything written after the ø.
            quality = "m7b5";
        } else if (normalized.startsWith("+")) {
            quality = "aug".concat(TextUtilsKt.removePrefix(normalized, "+"));
        } else if (Strings.endsWith(normalized, "sus", false) && !normalized.equals("sus")) {
            quality = normalized.concat("4");
        } else {
            quality = normalized;
        }
        // An empty bass group means there is no slash bass, which leaves the ChordKey's bass null.
        if (bassNote.length() <= 0) {
            bassNote = null;
        }
        return new ChordKey(root, bassNote != null ? Integer.valueOf(pitchClass(bassNote, bassAccidental, useGermanNotation)) : null, quality);
    }

    public static final String toMinorQuality(String quality) {
        // A minor marker with nothing after it becomes "minor"; otherwise "7" becomes "m7".
        if (quality.length() == 0) {
            return "minor";
        }
        return "m".concat(quality);
    }

    public static final int pitchClass(String note, String accidental, boolean useGermanNotation) {
        // In German notation a plain B means B flat (10). "Bb" still reaches 10 through the
        // table's 11 minus one, and H supplies 11.
        int semitone = (Equality.equalsNullable(note, "B") && useGermanNotation && accidental.length() == 0)
                ? 10 : ((Number) CapacitiesKt.getValue(NOTE_SEMITONES, note)).intValue();
        int i2 = 0;
        switch (accidental) {
            case "#":
            case "♯":
                i2 = 1;
                break;
            case "b":
            case "♭":
                i2 = -1;
                break;
        }
        // Example: "C" with "b" gives (0 - 1) % 12 = -1, and the mask step below adds 12,
        // returning 11. "B#" gives 12 % 12 = 0, which is left unchanged.
        int i3 = (semitone + i2) % 12;
        // Wraps negative results into the range 0..11
        return i3 + (((i3 ^ 12) & (-i3 | i3)) >> 31 & 12);
    }
}
