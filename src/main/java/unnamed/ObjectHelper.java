/*
 * Declares no members and only inherits from Equality.
 */
package unnamed;

public final class ObjectHelper extends Equality {
}
