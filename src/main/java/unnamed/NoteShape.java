/*
 * Value type over a list of key offsets.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A chord shape on a keyboard: the keys to press as semitone offsets from the chord's root, the
 * first being 0. Value class.
 */
public final class NoteShape implements ChordShape {
    /**
     * Mutable and possibly null; Objects.equals and Objects.hashCode handle null.
     */
    public List offsets;

    @Override
    public boolean equals(Object other) {
        // List equality compares elements in order, so offsets 0, 4, 7 equal any other list of 0,
        // 4, 7 whatever its class, but not 0, 7, 4.
        return this == other || other instanceof NoteShape && Objects.equals(offsets, ((NoteShape) other).offsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(offsets);
    }

    @Override
    public String toString() {
        return "NoteShape(offsets=" + offsets + ")";
    }
}
