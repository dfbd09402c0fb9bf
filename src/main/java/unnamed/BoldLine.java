/*
 * Stores one bold line of text as a value: two BoldLines are equal when their texts are equal, and
 * the hash is the text's hash.
 */
package unnamed;

/** The label of a verse, bridge or other section of a song sheet, or a highlighted line; bold. */
public final class BoldLine implements NoteElement {
    public final String text;

    public BoldLine(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        // text must not be null, or equals and hashCode throw NullPointerException.
        return other instanceof BoldLine && text.equals(((BoldLine) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "BoldLine(text=" + text + ")";
    }
}
