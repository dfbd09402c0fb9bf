/*
 * A mutable holder for the parsed chord map, empty until replaced; toString gives only the number
 * of entries, not the chords.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The chord diagrams known for an instrument, as CommonUtils2.parseChords reads them from the
 * chord JSON: chords maps a chord (ChordKey) to its diagram variants. An empty library knows none.
 */
public final class ChordLibrary {
    public Map chords = Collections.emptyMap();

    @Override
    public final String toString() {
        return "ChordLibrary(chords=" + this.chords.size() + ")";
    }
}
