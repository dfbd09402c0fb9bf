/*
 * Three roles; ALL holds Lyricist and Composer but never Artist.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

/** Whom a song sheet credits (SongSheetParser): lyricist, composer or artist. */
public enum MusicRole {
    Lyricist,
    Composer,
    Artist;

    /** The roles a "words and music" credit names at once. */
    public static final Set<MusicRole> ALL = EnumSet.of(Lyricist, Composer);
}
