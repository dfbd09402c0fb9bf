/*
 * An immutable value whose equality and hash are those of its text.
 */
package unnamed;

/** A song sheet's title ({title}), shown large and bold. */
public final class HeadingLine implements NoteElement {
    public final String text;

    public HeadingLine(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        // text must not be null, since equals and hashCode call its methods.
        return other instanceof HeadingLine && text.equals(((HeadingLine) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "HeadingLine(text=" + text + ")";
    }
}
