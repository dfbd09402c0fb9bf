/*
 * Abstract ByteStreams subclass that declares no members of its own.
 */
package unnamed;

public abstract class FlagBase extends ByteStreams {
}
