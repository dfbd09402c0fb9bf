/*
 * Holds a chord library, an instrument, diagram choices and a left-handed flag as one immutable
 * value with field-based equality.
 */
package unnamed;

public final class ChordDiagrams {
    public final ChordLibrary db;
    public final ChordInstrument instrument;
    public final ChordDiagramChoices choices;
    public final boolean leftHanded;

    public ChordDiagrams(ChordLibrary db, ChordInstrument instrument, ChordDiagramChoices choices, boolean leftHanded){
        this.db = db;
        this.instrument = instrument;
        this.choices = choices;
        this.leftHanded = leftHanded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // db and instrument match only by identity, choices by equals, and leftHanded by
            // value.
            if (!(other instanceof ChordDiagrams) || db != ((ChordDiagrams) other).db || instrument != ((ChordDiagrams) other).instrument || !choices.equals(((ChordDiagrams) other).choices) || leftHanded != ((ChordDiagrams) other).leftHanded) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // db, instrument, choices and choices.choices must all be non-null here, because hashCode
        // dereferences each of them.
        int result = db.hashCode();
        // Hashes db, instrument, choices.choices and leftHanded with factor 31 in that order. Equal
        // choices must therefore have equal value hashes.
        return (Boolean.hashCode(leftHanded) + ((choices.choices.hashCode() + ((instrument.hashCode() + (result * 31)) * 31)) * 31));
    }

    @Override
    public final String toString() { return "ChordDiagrams(db=" + db + ", instrument=" + instrument + ", choices=" + choices + ", leftHanded=" + leftHanded + ")"; }
}
