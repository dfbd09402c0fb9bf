package unnamed;

/**
 * Where along the notation a point of a "music" stroke lies, relative to its chord element
 * (ChordEntry): at the chord itself (ChordSingleSpec) or between two named chords
 * (ChordPairSpec), by a fraction.
 */
public interface ChordSpec {
}
