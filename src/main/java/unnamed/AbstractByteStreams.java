/*
 * Abstract subclass of ByteStreams that adds no members of its own.
 */
package unnamed;

public abstract class AbstractByteStreams extends ByteStreams {
}
