/*
 * Draws one page onto the Canvas passed to invoke. The bitmap is stretched into the page rectangle
 * using the exporter's paint, and then the ink strokes are drawn over it. All six fields must be
 * set before invoke runs. Every stroke is paired with one shared stroke group, which ties the
 * strokes to the page number from the stroke settings and to a frame built from the same rectangle
 * and aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import kotlin.Unit;

public final class BitmapCanvasRenderer implements Mapper {

   public Bitmap bitmap;

   public PageRect pageRect;

   public PdfExporter pdfExporter;

   public AspectRatio aspectRatio;

   public PageSlot strokeSettings;

   public ArrayList strokes;

   @Override
   public final Object invoke(Object obj) {
      Bitmap bitmap = this.bitmap;
      PageRect pageRect = this.pageRect;
      PdfExporter pdfExporter = this.pdfExporter;
      AspectRatio aspectRatio = this.aspectRatio;
      PageSlot strokeSettings = this.strokeSettings;
      ArrayList strokes = this.strokes;
      Canvas canvas = (Canvas) obj;
      canvas.getClass();
      double left;
      double top;
      double width;
      double height;
      // A null source rectangle draws the whole bitmap, scaled to fill (x, y) to (x + width, y +
      // height). The width and height captured here are reused in the stroke group's ratio below.
      canvas.drawBitmap(bitmap, null,
            new RectF((float) (left = pageRect.x), (float) (top = pageRect.y), (float) (left + (width = pageRect.width)), (float) (top + (height = pageRect.height))),
            (Paint) pdfExporter.paint);
      // A null aspect ratio counts as a scale of 1 on both axes. For an 800-high, 600-wide page
      // with no aspect ratio, the ratio is 800 / 600 ≈ 1.33.
      PageFrame pageFrame = new PageFrame(pageRect, aspectRatio);
      // Ratio of the page's aspect-corrected height to its aspect-corrected width
      StrokeGroup strokeGroup = new StrokeGroup(0, new PageNumber(strokeSettings.page), SharedHelpers.singletonListOf(pageFrame), 1000.0d,
            height / (aspectRatio != null ? aspectRatio.heightScale() : 1.0d) / (width / (aspectRatio != null ? aspectRatio.widthScale() : 1.0d)), 0.0d);
      ArrayList resolvedInputs = new ArrayList(ListUtils.sizeOrDefault(strokes, 10));
      for (Object stroke : strokes) {
         resolvedInputs.add(new ResolvedInput((InkStroke) stroke, strokeGroup));
      }
      // Strokes are drawn after the bitmap, so they appear on top of it.
      pdfExporter.drawStrokes(canvas, resolvedInputs);
      return Unit.INSTANCE;
   }
}
