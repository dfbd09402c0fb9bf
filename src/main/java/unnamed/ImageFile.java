/*
 * Wraps an image's File, with an optional Uri. It exposes the path, deletion and a read stream,
 * and decodes the file into a Bitmap through ImageDecoder. The decode uses an ImageSizeListener
 * whose target is the given maximum size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.VarHandle;

public final class ImageFile {

    public final void delete() {
        // The boolean result is ignored, so a missing or undeletable file raises no error.
        file.delete();
    }

    public final String getPath() {
        return file.getPath();
    }

    public static Bitmap decodeBitmap(ImageFile imageFile, PixelSize maxSize) throws IOException {
        // The source reads the wrapped file. decodeBitmap throws IOException when the file cannot
        // be read or decoded.
        var source = ImageDecoder.createSource(imageFile.file);
        var listener = new ImageSizeListener((byte) 1);
        listener.target = maxSize;
        // Orders the store of the target before the listener is handed to the decoder.
        VarHandle.storeStoreFence();
        return ImageDecoder.decodeBitmap(source, listener);
    }

    public File file;

    public Uri uri;

    /** Opens the image file for reading (the stream the page saving copies). */
    public final java.io.InputStream open() throws IOException {
        // Each call opens a new stream, and the caller must close it.
        return new java.io.FileInputStream(file);
    }
}
