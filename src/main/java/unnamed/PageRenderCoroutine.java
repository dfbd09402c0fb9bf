/*
 * Coroutine body that renders one page of the PDF being imported into a bitmap of a given width,
 * clipped to that page's selected crop when asked. invoke builds a fresh copy bound to the
 * caller's continuation and runs invokeSuspend. That method reads the view model's current state
 * and file, sizes the output from the page and crop proportions and asks PdfThumbnails for the
 * bitmap. A state other than ImportProgressState, a missing file or a render that throws all yield
 * null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import de.midenor.notenkladde.ui.pdf.PdfImportFragment;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PageRenderCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
   public final PdfImportFragment fragment;
   public final int pageIndex;
   public final boolean useCrop;
   public final int width;

   public PageRenderCoroutine(PdfImportFragment fragment, int pageIndex, boolean useCrop, int width, Continuation<Object> continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.pageIndex = pageIndex;
      this.useCrop = useCrop;
      this.width = width;
   }

   @Override
   public final Continuation<Object> create(Continuation<Object> completion, Object value) {
      return new PageRenderCoroutine(this.fragment, this.pageIndex, this.useCrop, this.width, completion);
   }

   @Override
   @SuppressWarnings("unchecked")
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope)p1;
      return ((PageRenderCoroutine)this.create((Continuation<Object>)p2, scope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows at once if the value passed in is a failure, before any state is read.
      CoroutineErrors.throwOnFailure($result);
      PdfImportViewModel model = this.fragment.viewModel();
      int width = this.width;
      Object current = model.state.getValue();
      ImportProgressState progress = current instanceof ImportProgressState ? (ImportProgressState)current : null;
      if (progress != null) {
         File file = model.pdfFile;
         if (file != null) {
            int index = this.pageIndex;
            AspectRatio crop;
            if (this.useCrop) {
               // Crops are read one position past the page index, while page sizes below use the
               // index itself.
               crop = (AspectRatio)progress.selection.selected.get(index + 1);
            } else {
               crop = null;
            }

            PixelSize pageSize = (PixelSize)progress.pages.get(index);
            // Height-to-width ratio of the visible area: a 600 by 800 page cropped to half its
            // width and half its height gives 800·0.5 / (600·0.5) ≈ 1.33, so a width of 300 asks
            // for a 400-pixel-high bitmap; a rounded height below 1 is raised to 1.
            double aspect = pageSize.height * (crop != null ? crop.getHeight() : 1.0D) / (pageSize.width * (crop != null ? crop.getWidth() : 1.0D));
            Object result;
            try {
               PdfThumbnails thumbnails = model.resolverHolder;
               Uri uri = Uri.fromFile(file);
               int height;
               result = PdfThumbnails.loadPageBitmap(thumbnails, uri, index, crop, new PixelSize(width, (height = SharedHelpers.roundDoubleToInt(width * aspect)) < 1 ? 1 : height));
            } catch (Throwable error) {
               // Any throwable from the render is wrapped as a failure value instead of
               // propagating, and that value becomes null below.
               result = CoroutineErrors.createFailure(error);
            }

            return (Bitmap)(!(result instanceof Result.Failure) ? result : null);
         }
      }
      return null;
   }
}
