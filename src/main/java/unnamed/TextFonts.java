/*
 * volatile makes the SpanSet written by initFonts visible to other threads. Readers must handle
 * null until then.
 */
package unnamed;

/**
 * The typefaces the notation engine's text (titles, lyrics, directions) is drawn with: a SpanSet
 * of kind 0 with regular, bold, italic and bold italic set. InkEnum.initFonts loads them once;
 * null until then.
 */
public final class TextFonts {
    public static volatile SpanSet fonts;

    private TextFonts() {
    }
}
