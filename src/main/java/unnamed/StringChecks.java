/*
 * Stateless text predicates.
 */
package unnamed;

/**
 * Small text tests used by the parsers and value checks.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        // An empty text skips the loop and counts as blank; the first character that is not
        // whitespace ends the scan with false.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when text begins with prefix (case-sensitive). */
    public static boolean startsWith(String text, String prefix) {
        // Matching is exact, so an empty prefix always matches.
        return text.startsWith(prefix);
    }
}
