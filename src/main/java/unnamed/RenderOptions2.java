package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;

public final class RenderOptions2 implements LocationRef {
    public PixelSize bitmapSize;
    public AspectRatio clipRect;
    public int pageIndex;

    /** True to render for printing, false to render for display. */
    public boolean forPrint;

    @Override
    public final Object invoke(Object object) {
        PdfRenderer renderer = (PdfRenderer) object;

        renderer.getClass();

        // PdfRenderer allows only one open page at a time, so the page is closed on both
        // the success and error paths.
        PdfRenderer.Page page = renderer.openPage(this.pageIndex);

        Bitmap bitmap;
        try {
            // A null clipRect falls back to PdfThumbnails.FULL_RECT.
            final AspectRatio clipRect = this.clipRect != null ? this.clipRect : PdfThumbnails.FULL_RECT;
            final int bitmapWidth = this.bitmapSize.width;
            final int bitmapHeight = this.bitmapSize.height;

            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            bitmap.getClass();
            // render draws only the page content, so pre-filling avoids a transparent background.
            bitmap.eraseColor(Color.WHITE);

            Matrix matrix = new Matrix();

            // Worked example: clip left 0.5 on a 600-wide page shifts by -300, then a 300-wide
            // bitmap scales by 300/(0.5*600) = 1.
            matrix.setTranslate(
                    (float) -(clipRect.left * page.getWidth()),
                    (float) -(clipRect.top * page.getHeight()));

            matrix.postScale(
                    (float) (bitmapWidth / (clipRect.getWidth() * page.getWidth())),
                    (float) (bitmapHeight / (clipRect.getHeight() * page.getHeight())));

            int renderingMode = this.forPrint ?
                    PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY;

            page.render(bitmap, null, matrix, renderingMode);
        } catch (Throwable error) {
            try {
                // The error is rethrown unchanged after CommonUtils.closeFinally receives it.
                throw error;
            } finally {
                CommonUtils.closeFinally(page, error);
            }
        }

        CommonUtils.closeFinally(page, null);

        return bitmap;
    }
}
