/*
 * Plain mutable holder filled in by the parser.
 */
package unnamed;

/** A text directive of a ChordPro sheet (SongSheetParser): its text, and whether it stands outside the song body. */
public final class SourceLine {
    public String text;
    public boolean outOfRange;
}
