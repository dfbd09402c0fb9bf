/*
 * A mutable pair filled in field by field; both fields start null.
 */
package unnamed;

/** A chord symbol of a song sheet as written and the chord it was read as. */
public final class ChordMatch {
    public String symbol;
    public ChordKey key;
}
