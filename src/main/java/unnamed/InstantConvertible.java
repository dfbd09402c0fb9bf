/*
 * Implemented by values that can produce an InstantValue of themselves.
 */
package unnamed;

public interface InstantConvertible {
    InstantValue toInstant();
}
