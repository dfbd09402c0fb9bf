/*
 * Holds two text values, bpm and marking, as an immutable pair with value equality. The
 * no-argument constructor sets both to the empty string.
 */
package unnamed;

public final class KeyValueEntry {
    /** Tempo in beats per minute, as text. */
    public final String bpm;
    /** Tempo marking text. */
    public final String marking;

    public KeyValueEntry(String bpm, final String marking) {
        // bpm must not be null, because getClass throws NullPointerException for null. marking is
        // stored without a check.
        bpm.getClass();
        this.bpm = bpm;
        this.marking = marking;
    }

    public KeyValueEntry() {
        this("", "");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyValueEntry)) return false;
        final KeyValueEntry entry = (KeyValueEntry) other;
        if (!Equality.equalsNullable(bpm, entry.bpm)) return false;
        return  Equality.equalsNullable(marking, entry.marking);
    }

    @Override
    public final int hashCode() {
        int result = bpm.hashCode();
        return result * 31 + marking.hashCode();
    }

    @Override
    public final String toString() { return "TempoForm(bpm=" + bpm + ", marking=" + marking + ")"; }
}
