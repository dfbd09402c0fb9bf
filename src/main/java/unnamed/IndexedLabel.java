/*
 * Compares as a value: two tempos are equal when bpm matches and the markings are both null or
 * equal. So 120 with "Allegro" differs from 120 with no marking.
 */
package unnamed;

/**
 * A tempo of a piece: beats per minute and, when given, its marking ("Allegro", "Swing").
 */
public final class IndexedLabel {
    public final String marking;
    public final int bpm;

    public IndexedLabel(String marking, int bpm) {
        this.marking = marking;
        this.bpm = bpm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedLabel)) {
            return false;
        }
        IndexedLabel that = (IndexedLabel) other;
        return this.bpm == that.bpm && Equality.areEqual(this.marking, that.marking);
    }

    @Override
    public final int hashCode() {
        // A null marking hashes as 0, so a tempo without a marking hashes to its bpm.
        return (this.marking == null ? 0 : this.marking.hashCode()) * 31 + Integer.hashCode(this.bpm);
    }

    @Override
    public final String toString() {
        return "Tempo(marking=" + this.marking + ", bpm=" + this.bpm + ")";
    }
}
