/*
 * Carries the chord symbol for one chord span of the lyrics, and toString shows that symbol.
 */
package unnamed;

/**
 * Marks a chord in the lyrics of a song sheet: set as a span over the syllable the chord is
 * played on, with text holding the chord symbol. LyricsView draws the symbol above the span's
 * start.
 */
public final class TextSpan {
    public String text;

    @Override
    public String toString() {
        return "TextSpan(text=" + text + ")";
    }
}
