/*
 * NoteElement value holding one text string, with equals, hashCode and toString all derived from
 * that text alone.
 */
package unnamed;

public final class Comment implements NoteElement {
    public String text;

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof Comment)) {
            return false;
        }
        return Equality.equalsNullable(this.text, ((Comment)object).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return Hashing.concat("Comment(text=", this.text, ")");
    }
}
