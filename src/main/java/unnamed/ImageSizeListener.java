/*
 * Chooses the decode size after an ImageDecoder has read an image header, in one of three ways
 * picked by mode. Mode 0 caps the result at twice a requested size and 4096 px. Mode 1 fits the
 * image inside a given size and does not require a mutable bitmap. Any other mode uses the
 * software allocator and lets a mapper choose the size from the source size. The target field must
 * hold a PixelSize for modes 0 and 1, and a Mapper otherwise.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageSizeListener implements ImageDecoder.OnHeaderDecodedListener {
   public final byte mode;
   public Object target;

   public ImageSizeListener(byte mode) {
      this.mode = mode;
   }

   @Override
   public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
      switch(this.mode) {
      case 0: {
         PixelSize requested = (PixelSize)this.target;
         decoder.getClass();
         info.getClass();
         source.getClass();
         int width = info.getSize().getWidth();
         int height = info.getSize().getHeight();
         requested.getClass();
         // Decode at up to twice the requested size, never beyond 4096 px per side
         int maxWidth = (int)Math.min(4096.0D, requested.width * 2.0D);
         int maxHeight = (int)Math.min(4096.0D, requested.height * 2.0D);
         double sourceWidth = width;
         double sourceHeight = height;
         // Because the scale is capped at 1, the image is never enlarged. For a requested 300×200,
         // the limits are 600×400. A 2000×1000 source then gets min(0.3, 0.4) = 0.3.
         double scale = Math.min(1.0D, Math.min(maxWidth / sourceWidth, maxHeight / sourceHeight));
         // Continuing the example, the target is 600×300. Math.max keeps each side at least 1
         // pixel, even for extreme aspect ratios.
         PixelSize targetSize = new PixelSize(Math.max(1, SharedHelpers.roundDoubleToInt(sourceWidth * scale)), Math.max(1, SharedHelpers.roundDoubleToInt(sourceHeight * scale)));
         decoder.setTargetSize(targetSize.width, targetSize.height);
         return;
      }
      case 1: {
         PixelSize size = (PixelSize)this.target;
         decoder.getClass();
         info.getClass();
         source.getClass();
         int width = info.getSize().getWidth();
         int height = info.getSize().getHeight();
         double maxWidth = size.width;
         double sourceWidth = width;
         double maxHeight = size.height;
         double sourceHeight = height;
         // The image fits inside the given size with its aspect ratio kept. A 400×200 source in a
         // 100×100 box gets min(0.25, 0.5) = 0.25, giving 100×50.
         double scale = Math.min(1.0D, Math.min(maxWidth / sourceWidth, maxHeight / sourceHeight));
         decoder.setTargetSize(Math.max(1, SharedHelpers.roundDoubleToInt(sourceWidth * scale)), Math.max(1, SharedHelpers.roundDoubleToInt(sourceHeight * scale)));
         decoder.setMutableRequired(false);
         return;
      }
      default: {
         Mapper sizeMapper = (Mapper)this.target;
         decoder.getClass();
         info.getClass();
         source.getClass();
         // Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE. It is set before the mapper runs, and
         // the mapper's result is used as given, with no clamping.
         decoder.setAllocator(1);
         PixelSize size = (PixelSize)sizeMapper.invoke(new PixelSize(info.getSize().getWidth(), info.getSize().getHeight()));
         decoder.setTargetSize(size.width, size.height);
         return;
      }
      }
   }
}
