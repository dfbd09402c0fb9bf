/*
 * Wraps a byte array in an in-memory stream without copying it, so changing the array before it is
 * read changes what is read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Byte sources the score engine reads a score from (AnnotationGrouper.openScore). */
public final class ByteSources {
    private ByteSources() {
    }

    /** A source that reads the given bytes from the start. */
    public static InputStream fromBytes(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }
}
