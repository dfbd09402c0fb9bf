/*
 * Sizes an image during header decoding. PdfExporter fits the source width and height to a page
 * rect, which is left in sizeHolder for the caller. The decoder is told to scale down to the
 * render size only when that size is narrower than the source, and software allocation is set on
 * every call.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class HeaderSizeListener implements ImageDecoder.OnHeaderDecodedListener {

    public PdfExporter sizeCalculator;
    public Box sizeHolder;

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        final PdfExporter sizeCalculator = this.sizeCalculator;
        final Box sizeHolder = this.sizeHolder;
        final PageRect pageRect = sizeCalculator.fitPage(imageInfo.getSize().getWidth(), imageInfo.getSize().getHeight());
        sizeHolder.value = pageRect;

        // resize when the source is wider than the target size
        final PixelSize screenPageSize = PdfExporter.toRenderSize(pageRect);
        final int width = screenPageSize.width;
        // A source as narrow as the target or narrower keeps its decoded size. For example, a
        // 2000-pixel-wide source with a 1200-pixel target is scaled down, while an 800-pixel
        // source is not.
        if (width < imageInfo.getSize().getWidth()) {
            imageDecoder.setTargetSize(width, screenPageSize.height);
        }

        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
