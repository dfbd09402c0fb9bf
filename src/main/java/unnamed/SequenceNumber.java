/*
 * Holds a positive metronome tempo as a value type, with equality and hashing by bpm alone.
 */
package unnamed;

public final class SequenceNumber {
    public final int bpm;

    /**
     * A zero or negative bpm is logged and then rejected with throw null, which raises a
     * NullPointerException, so every instance holds a bpm of at least 1.
     */
    public SequenceNumber(int i) {
        this.bpm = i;
        if (i <= 0) {
            ErrorLogUtilsKt.logError("Metronome bpm must be positive: " + this.bpm);
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SequenceNumber)) {
                return false;
            }
            SequenceNumber sequenceNumber = (SequenceNumber) obj;
            if (this.bpm != sequenceNumber.bpm) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.bpm);
    }

    public final String toString() {
        return "Metronome(bpm=" + this.bpm + ')';
    }
}
