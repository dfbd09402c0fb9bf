/*
 * Exposes one entry point for the app's text normal form and hands the work to
 * ViewDragCallback.normalizeText, so both always give the same result.
 */
package unnamed;

/**
 * Normal form of names and labels typed by the user or read from files: compatibility forms
 * folded (NFKC, so full-width letters become plain ones), each run of whitespace one space, and
 * no whitespace at either end (see ViewDragCallback.normalizeText).
 */
public final class TextNormalizer {
    /** A run of whitespace. */
    public static final TextPattern PATTERN = new TextPattern("\\s+");

    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return ViewDragCallback.normalizeText(text);
    }
}
