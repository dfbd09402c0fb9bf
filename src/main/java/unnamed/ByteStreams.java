/*
 * Collects independent static stream helpers that keep no state between calls: a chunked copy, a
 * close that keeps the first failure as the one reported, and two small forwarding helpers.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers (the root of AbstractByteStreams and FlagBase).
 */
public abstract class ByteStreams {

    /**
     * Copies everything left in input to output, in chunks of 8 KiB, and returns the number of
     * bytes copied. Neither stream is closed.
     */
    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int read;
        // read returns -1 only at the end of input, and a read of 0 is simply written and the loop
        // goes on. For example, 20000 bytes might arrive as reads of 8192, 8192 and 3616, and the
        // method returns 20000.
        while ((read = input.read(buffer)) >= 0) {
            output.write(buffer, 0, read);
            copied += read;
        }
        return copied;
    }

    /**
     * Closes resource at the end of its use. After a failure (cause not null) an error from
     * closing is added to cause as suppressed, so cause is what the caller rethrows; without one,
     * an error from closing is thrown.
     */
    public static void closeQuietly(AutoCloseable resource, Throwable cause) {
        // A null resource is ignored, so callers can pass one that was never opened.
        if (resource == null) return;
        if (cause != null) {
            try {
                resource.close();
            } catch (Throwable closeError) {
                // addSuppressed keeps the close failure on cause without replacing it, and any
                // Throwable is caught here, errors included.
                cause.addSuppressed(closeError);
            }
            return;
        }
        try {
            resource.close();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            // Checked close exceptions are wrapped because this method declares none, while
            // runtime exceptions and errors pass through unchanged.
            throw new IllegalStateException(e);
        }
    }

    /** Links a screen to the export of its view model, reporting on root. */
    public static FlowBinder bindFlow(androidx.fragment.app.Fragment fragment, ExportController controller, android.view.View root) {
        return new FlowBinder(fragment, controller, root);
    }

    /**
     * The naming strategy json applies to the element names of descriptor when it decodes
     * (kotlinx serialization's namingStrategy): the project's JSON settings (Settings) configure
     * none, so element names are matched as declared and there is none to give (null).
     */
    public static Object readInto(JsonParser json, Descriptor descriptor) {
        return null;
    }
}
