/*
 * Value holder whose equality and hash follow text alone.
 */
package unnamed;

/** A line of a tablature or grid block of a song sheet, kept as written in a monospace font. */
public final class MonospaceLine implements NoteElement {
    public final String text;

    public MonospaceLine(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        // text must not be null, since equals and hashCode both call its methods.
        return other instanceof MonospaceLine && text.equals(((MonospaceLine) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "MonospaceLine(text=" + text + ")";
    }
}
