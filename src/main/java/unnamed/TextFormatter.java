/*
 * One shared formatter whose format wraps a name with a BidiFormatter. The BidiFormatter is
 * fetched from BidiFormatter.getInstance on each call rather than stored.
 */
package unnamed;

import androidx.core.text.BidiFormatter;

/**
 * Formats names (file names, work titles) for insertion into localized messages: each is wrapped
 * for its own text direction, so a right-to-left name inside a left-to-right sentence (or the other
 * way round) keeps the sentence's punctuation and order intact.
 */
public final class TextFormatter {
    /**
     * Created with the class, so getInstance always returns this same object.
     */
    private static final TextFormatter INSTANCE = new TextFormatter();

    /** The formatter for the default locale's text direction. */
    public static TextFormatter getInstance() {
        return INSTANCE;
    }

    /** text wrapped in direction marks as needed; null stays null. */
    public String format(String text) {
        return text == null ? null : BidiFormatter.getInstance().unicodeWrap(text);
    }
}
