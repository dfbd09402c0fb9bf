/*
 * Validates and holds a time signature such as 3/4. beats must be positive and beatUnit a positive
 * power of two; otherwise construction fails through ThrowHelper. equals, hashCode and toString
 * compare and show both fields as a value.
 */
package unnamed;

public final class TimeSignature {
    public final int beats;
    public final int beatUnit;

    public TimeSignature(int beats, int beatUnit) {
        this.beats = beats;
        this.beatUnit = beatUnit;
        // A time signature needs at least one beat.
        if (beats <= 0) {
            ThrowHelper.failArgument(Hashing.concat("Time signature needs at least one beat: ", beats));
            throw null;
        }
        // Power-of-two test: x & (x - 1) clears the lowest set bit, so 8 gives 0 and 6 gives 4.
        if (beatUnit > 0 && (beatUnit & (beatUnit - 1)) == 0) {
            // Reaching this return needs beatUnit > 0 as well: 0 would pass the bit test (0 & -1
            // is 0) but is rejected.
            return;
        }
        ThrowHelper.failArgument(Hashing.concat("Beat unit must be a power of two: ", beatUnit));
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeSignature)) {
            return false;
        }
        TimeSignature timeSignature = (TimeSignature) obj;
        return this.beats == timeSignature.beats && this.beatUnit == timeSignature.beatUnit;
    }

    /**
     * For 3/4 the hash is 4 + 3 * 31 = 97.
     */
    @Override
    public final int hashCode() {
        // Uses both fields, matching equals.
        return Integer.hashCode(this.beatUnit) + Integer.hashCode(this.beats) * 31;
    }

    @Override
    public final String toString() {
        return "TimeSignature(beats=" + this.beats + ", beatUnit=" + this.beatUnit + ')';
    }
}
