package unnamed;

/**
 * One parsed line of a song sheet's text (Comment is one kind; the song sheet renderer tells
 * the kinds apart by type). It has no members of its own.
 */
public interface NoteElement {
}
