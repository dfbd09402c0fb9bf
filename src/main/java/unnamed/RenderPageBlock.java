/*
 * Loads one grid thumbnail as a two-argument suspend lambda: invoke builds a fresh copy bound to
 * the completion through create and runs invokeSuspend at once, which finishes without suspending.
 * invokeSuspend first rechecks the page against the window and the item list. It then derives the
 * target size from the item's print size and an optional PDF crop, and decodes either a PDF page
 * or an image at that size. Any exception while decoding gives null instead of propagating out of
 * the coroutine.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Renders the bitmap of one page of the page grid (ThumbnailViewModel.items[page]), run on the IO
 * dispatcher by BitmapLoadContinuation. The bitmap is made at print resolution
 * (ThumbnailViewModel.scaleSize) and shrunk to fit viewSize, the size the grid shows pages at.
 * Returns null when the page has left window's prefetch range or its source can't be read.
 */
public final class RenderPageBlock extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ThumbnailViewModel viewModel;
    public final int page;
    public final PixelSize viewSize;
    public final PageState window;

    public RenderPageBlock(ThumbnailViewModel viewModel, int page, PixelSize viewSize, PageState window, Continuation<Object> completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.page = page;
        this.viewSize = viewSize;
        this.window = window;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new RenderPageBlock(viewModel, page, viewSize, window, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return ((RenderPageBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineErrors.throwOnFailure(result);
        // A page scrolled out of reach while waiting for the IO thread is not rendered.
        if (!window.prefetchRange().contains(page) || page >= viewModel.items.size()) {
            return null;
        }
        PageItem item = (PageItem) viewModel.items.get(page);
        Uri uri = (Uri) item.bitmapSource;
        if (uri == null) {
            return null;
        }
        // Only PDF pages carry a crop; for images crop stays null and scaleSize gets no ratio.
        AspectRatio crop = item.source instanceof PdfPageSource ? ((PdfPageSource) item.source).aspectRatio : null;
        // The print-resolution size is only shrunk to the view size and never enlarged, so a
        // source smaller than the cell is decoded at its own scaled size.
        PixelSize size = fit(ThumbnailViewModel.scaleSize(item.size, crop), viewSize);
        try {
            if (item.source instanceof PdfPageSource) {
                // Without a crop the whole page rectangle, FULL_RECT, is rendered.
                return PdfThumbnails.loadPageBitmap(viewModel.resolver, uri, item.pageRef.pageIndex, crop != null ? crop : PdfThumbnails.FULL_RECT, size);
            }
            // Photos and other images are decoded straight at the size wanted.
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(viewModel.application.getContentResolver(), uri),
                    (decoder, info, source) -> decoder.setTargetSize(size.width, size.height));
        } catch (Exception e) {
            // An unreadable or undecodable source gives null, the same result as a page that left
            // the range.
            return null;
        }
    }

    /** size shrunk, keeping its proportions, until it fits into bounds; never enlarged. */
    public static PixelSize fit(PixelSize size, PixelSize bounds) {
        // Example: size 2000x1000 in bounds 500x500 gives min(0.25, 0.5) = 0.25, so 500x250; when
        // bounds exceed size, the outer min caps the scale at 1.0.
        double scale = Math.min(1.0, Math.min((double) bounds.width / size.width, (double) bounds.height / size.height));
        // Truncating can reach 0 on a very thin size, so each side is kept at least one pixel.
        return new PixelSize(Math.max(1, (int) (size.width * scale)), Math.max(1, (int) (size.height * scale)));
    }
}
