package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.List;

/**
 * Opens PDF documents from content {@link Uri}s and hands a {@link PdfRenderer}
 * to a callback, closing renderer and descriptor again afterwards.
 */
public final class PdfThumbnails {

    /** Runs the page-listing mapper over the document at {@code uri}. */
    public final List listPages(Uri uri) throws IOException {
        return (List) openAndRender(uri, new PageListFunction((byte) 19));
    }

    public static Bitmap loadPageBitmap(PdfThumbnails thumbnails, Uri uri, int pageNumber, AspectRatio bounds, PixelSize largeBitmap) throws IOException {
        // Fails early on a null uri before any options are built.
        uri.getClass();
        RenderOptions2 options = new RenderOptions2();
        options.pageIndex = pageNumber;
        options.clipRect = bounds;
        options.bitmapSize = largeBitmap;
        options.forPrint = false;
        // Publishes the fully set options before they are handed on.
        VarHandle.storeStoreFence();
        return (Bitmap) thumbnails.openAndRender(uri, options);
    }

    /**
     * Opens the document, applies {@code consume} to its renderer and closes both again.
     * Unreadable and password-protected documents are reported as {@link IOException}s.
     */
    public final Object openAndRender(Uri uri, Mapper consume) throws IOException {
        // Access denial while opening is reported as an IOException so callers handle one failure
        // type.
        ParcelFileDescriptor fd;
        try {
            fd = resolver.openFileDescriptor(uri, "r");
        } catch (SecurityException e) {
            throw new IOException("No access to " + uri, e);
        }

        if (fd != null) {
            Object result;
            try {
                try {
                    // The renderer takes the descriptor, so it is closed before the descriptor and
                    // both are closed on any failure.
                    PdfRenderer renderer = new PdfRenderer(fd);
                    try {
                        result = consume.invoke(renderer);
                    } catch (Throwable th) {
                        // A failure from the mapper still closes the renderer, and any close error
                        // is attached to the original one.
                        ThrowableUtil.closeFinally(renderer, th);
                        throw th;
                    }
                    ThrowableUtil.closeFinally(renderer, null);
                } catch (IllegalArgumentException ex) {
                    throw new IOException("Not a readable PDF: " + uri, ex);
                } catch (SecurityException ex) {
                    throw new IOException("Password-protected PDF: " + uri, ex);
                }
            } catch (Throwable th) {
                ThrowableUtil.closeFinally(fd, th);
                throw th;
            }
            fd.close();
            return result;
        } else {
            // openFileDescriptor can return null; that case is treated as a missing file.
            throw new FileNotFoundException(uri.toString());
        }
    }

    /** Whole-page bounds in normalized coordinates. */
    public static final AspectRatio FULL_RECT = new AspectRatio(0.0d, 0.0d, 1.0d, 1.0d);
    public ContentResolver resolver;
}
