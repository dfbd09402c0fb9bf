/*
 * An immutable holder of one directive's three parts, stored as given. Lower-casing the name and
 * separating the instrument must be done before construction; the constructor does neither.
 */
package unnamed;

/**
 * A directive line of a song sheet ({name: definition}): name in lower case, definition the text
 * after the colon (null when there is none), instrument the selector of a conditional directive
 * ({define-ukulele: ...}), null when there is none.
 */
public final class ParsedChord {
    public final String name;
    public final String definition;
    public final String instrument;

    public ParsedChord(String name, String definition, String instrument) {
        this.name = name;
        this.definition = definition;
        this.instrument = instrument;
    }

    @Override
    public String toString() {
        return "ParsedChord(name=" + name + ", definition=" + definition + ", instrument=" + instrument + ")";
    }
}
