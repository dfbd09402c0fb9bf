package unnamed;

/**
 * A field of the piece details form whose text could not be read (a date, a tempo, a duration,
 * a sequence number, a time signature, a publication date); the form keeps the set of them to
 * show an error at each such field.
 */
public interface FailedItemKey {
}
