/*
 * A callback that ImageDecoder calls after it has read the header and before any pixels. Depending
 * on kind, it either aborts with the size or sets the decode's allocator and target size.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

/**
 * Header callbacks of ImageDecoder, by kind. Kind 0 only wants the image size: it throws
 * SizeFoundException with it, which ends the decode before any pixel is read. Kind 2 decodes
 * into a software bitmap (whose pixels can be read and drawn in software) at the size the
 * delegate returns for the image's size (both PixelSize).
 */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final byte kind;
    /**
     * Used by every kind except 0, and must be set before decoding with those kinds.
     */
    public Mapper delegate;

    public HeaderListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        if (kind == 0) {
            // The throw leaves the callback before any allocator or size is set.
            throw new SizeFoundException(new PixelSize(size.getWidth(), size.getHeight()));
        }
        // Every kind other than 0 takes this path.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        PixelSize target = (PixelSize) delegate.invoke(new PixelSize(size.getWidth(), size.getHeight()));
        // A resize is only requested when the delegate returns a different size: 4000x3000 mapped
        // to 2000x1500 is set, while an unchanged size decodes at full resolution.
        if (target.width != size.getWidth() || target.height != size.getHeight()) {
            decoder.setTargetSize(target.width, target.height);
        }
    }
}
