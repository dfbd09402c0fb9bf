/*
 * Keeps one instrument's per-chord variant picks in an untyped map and resolves a pick against the
 * variants that actually exist, falling back to the first one. Equality compares only the maps.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Which diagram variant the user picked per chord for one instrument: choices maps a ChordKey to
 * the variant's index. Chords without an entry show their first variant (index 0).
 */
public final class ChordDiagramChoices {
    public Map choices = Collections.emptyMap();

    /** The chosen variant of chord, or 0 when none was chosen or the choice is not below variantCount. */
    public final int choiceFor(ChordKey chord, int variantCount) {
        Object choice = this.choices.get(chord);
        if (choice == null) {
            return 0;
        }
        // A stored choice must be a Number, and an out-of-range one is not clamped but reset: 3
        // with variantCount 2 gives 0, and so does -1.
        int index = ((Number) choice).intValue();
        return index >= 0 && index < variantCount ? index : 0;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ChordDiagramChoices && this.choices.equals(((ChordDiagramChoices) other).choices));
    }

    @Override
    public final int hashCode() {
        return this.choices.hashCode();
    }

    @Override
    public final String toString() {
        return "ChordDiagramChoices(choices=" + this.choices + ")";
    }
}
