/*
 * Stateless singleton anchor; with a private constructor and no equals override, identity with
 * INSTANCE is its equality.
 */
package unnamed;

/**
 * Anchors an ink stroke to the chords of the notation as a whole: its points are placed relative
 * to the chord elements they were drawn on (stored as "music" in the annotations file).
 */
public final class MusicOptions implements Anchor {
    public static final MusicOptions INSTANCE = new MusicOptions();

    private MusicOptions() {
    }

    @Override
    public String toString() {
        return "Music";
    }
}
