/*
 * Output-stream writer callback: invoke casts its argument to an OutputStream, writes the byte
 * array its kind selects and returns Unit.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;

/**
 * Writes fixed bytes into a file's output stream, as DocumentFolder.writeFile hands it over.
 * Kind 0 writes data (an annotations file), kind 2 writes content (an imported score).
 */
public final class StorageEntry implements LocationRef {
    public final byte kind;
    public byte[] data;
    public byte[] content;

    public StorageEntry(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object stream) {
        OutputStream out = (OutputStream) stream;
        // Any kind other than 0 writes content, not only kind 2.
        byte[] bytes = this.kind == 0 ? this.data : this.content;
        try {
            out.write(bytes);
        } catch (IOException e) {
            // sneakyThrow rethrows the checked IOException unchanged without declaring it, so the
            // caller sees the original exception.
            throw sneakyThrow(e);
        }
        return Unit.INSTANCE;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
