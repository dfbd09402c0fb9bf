/*
 * A value of one segment compared by all three fields; chord may be null, but text must not be,
 * since equals calls text.equals directly.
 */
package unnamed;

import java.util.Objects;

/**
 * A piece of a lyrics line: the chord written before it ([C]), null for the text before the
 * line's first chord, and the lyrics up to the next chord. An ignored segment's chord is an
 * annotation ([*N.C.]) rather than a chord: it is shown but gets no diagram.
 */
public final class LyricSegment {
    public final String chord;
    public final String text;
    public final boolean ignored;

    public LyricSegment(String chord, String text, boolean ignored) {
        this.chord = chord;
        this.text = text;
        this.ignored = ignored;
    }

    @Override
    public boolean equals(Object other) {
        // There is no identity shortcut: a segment equals itself through the field comparison.
        if (!(other instanceof LyricSegment)) {
            return false;
        }
        LyricSegment that = (LyricSegment) other;
        return Objects.equals(chord, that.chord) && text.equals(that.text) && ignored == that.ignored;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts the null chord and boxes ignored, matching the fields equals
        // compares.
        return Objects.hash(chord, text, ignored);
    }

    @Override
    public String toString() {
        return "LyricSegment(chord=" + chord + ", text=" + text + ", ignored=" + ignored + ")";
    }
}
