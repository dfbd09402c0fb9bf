/*
 * Sizes an image decode to the page it will fill on export and records that page for the caller.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

/**
 * Decodes an image page for export: once the header gives the image size, the page rectangle the
 * exporter fits it to is stored in size (a PageRect) and the decoder is set to that size, so a
 * large photo is not decoded at full resolution. The bitmap is decoded into software memory: a
 * PDF page canvas can't draw hardware bitmaps.
 */
public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public PdfExporter exporter;
    public ValueHolder size;

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // exporter and size must be set before decoding starts, because both are used here without
        // null checks.
        Size imageSize = info.getSize();
        PageRect pageRect = exporter.fitPage(imageSize.getWidth(), imageSize.getHeight());
        // Written into the caller's holder, so the caller can read the page once decoding is done.
        size.value = pageRect;
        PixelSize renderSize = PdfExporter.toRenderSize(pageRect);
        // The decode size comes from the page rectangle, not from the image, so the bitmap matches
        // what the page will show.
        decoder.setTargetSize(renderSize.width, renderSize.height);
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
