/*
 * Writes the whole bytes array to the stream given to invoke and returns Unit, so it can serve as
 * a one-argument callback. bytes must be set first, and the stream is neither flushed nor closed
 * here.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;

/**
 * Writes fixed bytes to the output stream it is handed (a file being written through
 * DocumentFolder). kind records which caller made it.
 */
public final class ByteWriter implements LocationRef {
    public final byte kind;
    public byte[] bytes;

    public ByteWriter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object output) {
        try {
            ((OutputStream) output).write(this.bytes);
        } catch (IOException e) {
            // The IOException reaches the caller unchanged although invoke declares none; the cast
            // to T is erased, so nothing is checked at runtime.
            throw sneakyThrow(e);
        }
        return Unit.INSTANCE;
    }

    // Rethrows the I/O failure without declaring it, so the caller's IOException handling sees it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
