/*
 * Pairs a context with a URI and reads the whole document as text on request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A document behind a content URI, read through the app's content resolver.
 */
public final class UriDocument {
    public final Context context;
    public final Uri uri;

    public UriDocument(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * Equivalent to the constructor, and nothing is opened until readText.
     */
    public static UriDocument open(Context context, Uri uri) {
        return new UriDocument(context, uri);
    }

    /** The whole document as UTF-8 text; fails when it cannot be opened or read. */
    public final String readText() throws IOException {
        InputStream input = this.context.getContentResolver().openInputStream(this.uri);
        // The resolver can return null instead of throwing, and that case becomes a
        // FileNotFoundException naming the URI.
        if (input == null) {
            throw new FileNotFoundException("Cannot open " + this.uri);
        }
        try (InputStream stream = input) {
            // The whole content is held in memory. Byte sequences that are not valid UTF-8 are
            // replaced rather than rejected.
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
