/*
 * Stateless MarkerType exposing a shared INSTANCE and declaring no members of its own.
 */
package unnamed;

public final class DefaultInstance implements MarkerType {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
