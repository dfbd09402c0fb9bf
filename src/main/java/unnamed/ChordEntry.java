/*
 * An immutable anchor for a point of a music stroke: the chord element's name, a ChordSpec
 * position and a duration offset. Equality covers all three; duration goes through Double.compare,
 * so NaN equals NaN and 0.0 differs from -0.0, in step with the hash from Objects.hash.
 */
package unnamed;

import java.util.Objects;

/**
 * The shape a point of a "music" ink stroke is anchored to: the chord element named name, the
 * position along the notation (spec) and the vertical offset (duration) from it. The
 * annotations file stores it as [name index, first index, second index, amount, duration], the
 * names being indexes into the stroke's list of chord names. Value class.
 */
public final class ChordEntry implements Shape {
    public final String name;
    public final ChordSpec spec;
    public final double duration;

    public ChordEntry(String name, ChordSpec spec, double duration) {
        this.name = name;
        this.spec = spec;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChordEntry)) {
            return false;
        }
        ChordEntry that = (ChordEntry) other;
        // A null name or spec is equal only to a null in the same field.
        return Objects.equals(name, that.name) && Objects.equals(spec, that.spec)
                && Double.compare(duration, that.duration) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, spec, duration);
    }

    @Override
    public String toString() {
        return "ChordEntry(name=" + name + ", spec=" + spec + ", duration=" + duration + ")";
    }
}
