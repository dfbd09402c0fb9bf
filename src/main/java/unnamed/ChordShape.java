package unnamed;

/**
 * One way to play a chord, as a chord diagram shows it: a FrettedShape for a string instrument or
 * a NoteShape for a keyboard. Voicings come from the chord library or from a {define} directive
 * of the song sheet.
 */
public interface ChordShape {
}
