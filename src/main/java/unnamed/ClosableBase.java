/*
 * Abstract type that adds no members of its own to its superclass.
 */
package unnamed;

public abstract class ClosableBase extends fj1 {
}
