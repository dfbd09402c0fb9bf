package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads the chord diagrams of an instrument for the chord sheets (chords-db JSON, read by
 * CommonUtils2.parseChords) from the app's assets, chords/guitar.json and chords/ukulele.json.
 * An instrument without a fretboard (piano) or an asset that can't be read gives an empty
 * library.
 */
public final class ChordDiagramRenderer {
    public final Context context;

    public ChordDiagramRenderer(Context context) {
        this.context = context;
    }

    public ChordLibrary diagramsFor(ChordInstrument instrument) {
        if (instrument.diagram == null) {
            return new ChordLibrary();
        }
        String asset = "chords/" + instrument.name().toLowerCase(java.util.Locale.ROOT) + ".json";
        try (InputStream in = context.getAssets().open(asset)) {
            return CommonUtils2.parseChords(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            return new ChordLibrary();
        }
    }
}
