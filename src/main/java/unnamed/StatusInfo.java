/*
 * Value holder compared by its text: equals, hashCode and toString all derive from that one field,
 * so two instances with the same text are interchangeable.
 */
package unnamed;

/**
 * What the settings screen shows about the library folder: text is when it was last read in full
 * (already formatted), null when it never was.
 */
public final class StatusInfo {
    public String text;

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StatusInfo && Equality.areEqual(text, ((StatusInfo) other).text));
    }

    @Override
    public int hashCode() {
        // Null text hashes to 0.
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        return "StatusInfo(text=" + text + ")";
    }
}
