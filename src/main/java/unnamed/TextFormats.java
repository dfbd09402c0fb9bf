/*
 * A null label with unknownLabel "Untitled" and typeLabel "score" gives "Untitled (score)".
 */
package unnamed;

/**
 * Texts built for menus.
 */
public final class TextFormats {
    private TextFormats() {
    }

    /** An entry as a menu item: its label (or unknownLabel when it has none) and its type. */
    public static String formatEntry(String label, String unknownLabel, String typeLabel) {
        return (label != null ? label : unknownLabel) + " (" + typeLabel + ")";
    }
}
