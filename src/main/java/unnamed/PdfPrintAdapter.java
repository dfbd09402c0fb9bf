/*
 * Prints a PDF file that already exists through the Android print framework. onLayout reports a
 * document named by title without a page count. onWrite copies the file's bytes unchanged into the
 * destination descriptor and reports all pages as written. file and title must be set before
 * printing starts.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
   public File file;
   public String title;

   @Override
   public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle extras) {
      // Each getClass() call throws NullPointerException early if the framework passes null.
      newAttributes.getClass();
      cancellationSignal.getClass();
      callback.getClass();
      if(cancellationSignal.isCanceled()) {
         callback.onLayoutCancelled();
      } else {
         PrintDocumentInfo info = new PrintDocumentInfo.Builder(this.title).setContentType(0).build();
         info.getClass();
         // The layout is reported as changed whenever the new attributes differ from the old,
         // which prompts the framework to request onWrite again.
         callback.onLayoutFinished(info, !Equality.areEqual(oldAttributes, newAttributes));
      }

   }

   @Override
   public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
      pages.getClass();
      destination.getClass();
      cancellationSignal.getClass();
      callback.getClass();

      FileInputStream input;
      // If the file cannot be opened, the failure is reported, and no stream exists yet to close.
      try {
         input = new FileInputStream(this.file);
      } catch (IOException e) {
         callback.onWriteFailed(e.getMessage());
         return;
      }

      // On a failed copy, each stream is closed with the original error attached and the error is
      // rethrown. Only IOException reaches onWriteFailed, and success is reported only after both
      // streams have closed.
      try {
         try {
            FileOutputStream output = new FileOutputStream(destination.getFileDescriptor());
            try {
               ByteStreams.copy(input, output);
            } catch (Throwable e) {
               ThrowableUtil.closeFinally(output, e);
               throw e;
            }
            output.close();
         } catch (Throwable e) {
            ThrowableUtil.closeFinally(input, e);
            throw e;
         }

         input.close();
         // The whole file is reported as written, whatever pages were requested.
         callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
      } catch (IOException e) {
         callback.onWriteFailed(e.getMessage());
      }
   }
}
