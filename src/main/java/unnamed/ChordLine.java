/*
 * Equality compares the segment lists element by element together with the stripe flag. segments
 * must not be null, because equals and hashCode call methods on it.
 */
package unnamed;

import java.util.List;

/**
 * A lyrics line of a song sheet with its chords, as LyricSegments; an empty line has no
 * segments. hasStripe marks a line of a chorus, drawn with a stripe at its leading edge.
 */
public final class ChordLine implements NoteElement {
    public final List segments;
    public final boolean hasStripe;

    public ChordLine(List segments, boolean hasStripe) {
        this.segments = segments;
        this.hasStripe = hasStripe;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChordLine && segments.equals(((ChordLine) other).segments)
                && hasStripe == ((ChordLine) other).hasStripe;
    }

    @Override
    public int hashCode() {
        // Adding the Boolean hash to 31 times the list hash keeps apart two lines that differ only
        // in their stripe.
        return segments.hashCode() * 31 + Boolean.hashCode(hasStripe);
    }

    @Override
    public String toString() {
        return "ChordLine(segments=" + segments + ", hasStripe=" + hasStripe + ")";
    }
}
