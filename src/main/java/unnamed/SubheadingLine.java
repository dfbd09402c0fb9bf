/*
 * A value type for one subtitle line: two lines are equal exactly when their texts are equal, and
 * hashCode follows the text, so it agrees with equals.
 */
package unnamed;

/** A song sheet's subtitle ({subtitle}), shown a little larger than the lyrics. */
public final class SubheadingLine implements NoteElement {
    public final String text;

    public SubheadingLine(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        // text must not be null, since equals and hashCode call methods on it.
        return other instanceof SubheadingLine && text.equals(((SubheadingLine) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "SubheadingLine(text=" + text + ")";
    }
}
