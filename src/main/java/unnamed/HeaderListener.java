package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

/**
 * Header callbacks of ImageDecoder, by kind. Kind 0 only wants the image size: it throws
 * SizeFoundException with it, which ends the decode before any pixel is read. Kind 2 decodes
 * into a software bitmap (whose pixels can be read and drawn in software) at the scale the
 * delegate returns for the image's width and height.
 */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final byte kind;
    public Function2 delegate;

    public HeaderListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        if (kind == 0) {
            throw new SizeFoundException(new PageSize2(size.getWidth(), size.getHeight()));
        }
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        float scale = ((Number) delegate.invoke(Integer.valueOf(size.getWidth()), Integer.valueOf(size.getHeight()))).floatValue();
        if (scale != 1.0f) {
            decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)),
                    Math.max(1, Math.round(size.getHeight() * scale)));
        }
    }
}
