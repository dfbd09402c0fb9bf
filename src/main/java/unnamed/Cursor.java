/*
 * A renderer that must be closed to free its buffers; close throws no checked exception, so
 * try-with-resources needs no catch.
 */
package unnamed;

/**
 * The buffered renderer a ColorPoolHolder draws through; closing the holder closes it and frees
 * its buffers.
 */
public interface Cursor extends AutoCloseable {

    @Override
    void close();
}
