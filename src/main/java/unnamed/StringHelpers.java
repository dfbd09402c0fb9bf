package unnamed;

/**
 * Root of the string helper classes: NumberParser (decimal literals) and NumberParser2 (integer
 * parsing) extend it, so that their static helpers can all be reached through NumberParser2.
 */
public abstract class StringHelpers {
}
