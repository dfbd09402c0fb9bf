// Host stand-in (Robolectric shadow) for android.print.PrintManager, whose print spooler and
// print services Robolectric lacks: print lays the document out on A4, has the adapter write it
// to a PDF file and logs where (tag "PrintSpooler"), as the platform's spooler takes the
// document to a printer.
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) throws IOException {
        File file = File.createTempFile("print", ".pdf");
        // The attributes argument is ignored: jobs always use A4, 300 dpi and no margins, where
        // the platform takes the caller's attributes as defaults.
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("r", "r", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        adapter.onStart();
        adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() { }, null);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                @Override public void onWriteFinished(PageRange[] pages) {
                    Log.i("PrintSpooler", "Printed " + name + " to " + file);
                }
            });
        }
        adapter.onFinish();
        // Gives null where the platform returns a PrintJob.
        return null;
    }
}
