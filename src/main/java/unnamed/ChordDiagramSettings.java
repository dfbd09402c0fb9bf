/*
 * A mutable holder of the four diagram preferences. Its equals, hashCode and toString each take
 * every field, so all three need the new field whenever one is added.
 */
package unnamed;

import java.util.Objects;

/**
 * The chord diagram preferences a song sheet was formatted with (LyricsViewModel): whether
 * diagrams are shown, for which instrument, left-handed or not, and the chosen variant of each
 * chord. Compared by value, so a change of any preference shows as inequality.
 */
public final class ChordDiagramSettings {
    public boolean shown;
    public ChordInstrument instrument;
    public boolean leftHanded;
    public ChordDiagramChoices choices;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChordDiagramSettings)) {
            return false;
        }
        ChordDiagramSettings that = (ChordDiagramSettings) other;
        // instrument is compared by identity, which is exact for an enum; choices may be null on
        // either side because Objects.equals handles that.
        return shown == that.shown && instrument == that.instrument && leftHanded == that.leftHanded
                && Objects.equals(choices, that.choices);
    }

    @Override
    public int hashCode() {
        // The hash changes whenever a field does, so an instance should not be changed while it is
        // a key in a hash map or set.
        return Objects.hash(shown, instrument, leftHanded, choices);
    }

    @Override
    public String toString() {
        return "ChordDiagramSettings(shown=" + shown + ", instrument=" + instrument + ", leftHanded=" + leftHanded
                + ", choices=" + choices + ")";
    }
}
