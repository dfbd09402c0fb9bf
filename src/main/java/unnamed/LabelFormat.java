/*
 * Builds the label a picker shows for a linked entry from its own label and its type label.
 */
package unnamed;

/** Labels of linked entries as the pickers show them. */
public final class LabelFormat {

    private LabelFormat() {
    }

    /**
     * The entry's label and its type label joined by the separator ("Title · PDF"); the type
     * label alone when the entry has no label.
     */
    public static String buildLabel(String label, String separator, String typeLabel) {
        // Null, empty and whitespace-only labels all fall back to the type label. A label with
        // spaces around its text is joined untrimmed.
        if (label == null || label.trim().isEmpty()) {
            return typeLabel;
        }
        return label + separator + typeLabel;
    }
}
