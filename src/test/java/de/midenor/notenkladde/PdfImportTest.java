/*
 * Builds a folder with a blank three-page PDF and a text file named Broken.pdf under Download,
 * makes it the capture folder, and imports through the capture screen. Picking the good PDF must
 * show one thumbnail per page. Importing pages 1 and 3 must copy the PDF into scores/, record
 * exactly those pages in notenkladde.json, and let the library open the piece in DisplayFragment.
 * Picking the broken file must instead show the damaged-file message. pick() answers the file
 * import with a document URI, and the CaptureTest helpers idle and report the screen shown.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.pdf.PdfImportFragment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** PDF import. A PDF picked on the capture screen shows its pages; two picked pages import as a score that opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfImportTest {
    /** Picks Download/name with the capture screen's file import; the screen shown then. */
    static Object pick(Activity activity, String name) throws Exception {
        // The import button starts a picker for a result. The reply answers it with a document
        // under HostDocs.AUTHORITY at root/Download/name, so name must exist in the root's
        // Download folder.
        activity.findViewById(R.id.capture_button_6596).performClick();
        Intent picked = new Intent().setData(DocumentsContract.buildDocumentUri(HostDocs.AUTHORITY, "root/Download/" + name));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        CaptureTest.idle();
        return CaptureTest.shown(activity);
    }

    @Test
    public void twoPickedPagesImportAsAScore() throws Exception {
        // A plain temporary directory, created here rather than through a TemporaryFolder rule.
        File root = Files.createTempDirectory("library").toFile();
        new File(root, "Download").mkdirs();
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < 3; i++) pdf.addPage(new PDPage());
            pdf.save(new File(root, "Download/Three pages.pdf"));
        }
        // Plain text under a .pdf name, used for the damaged-file case at the end.
        Files.writeString(new File(root, "Download/Broken.pdf").toPath(), "no PDF");
        ActivityController controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = (Activity) controller.get();
        // The capture screen is given root as its folder before any pick.
        CaptureTest.captureWithFolder(controller, root);

        Fragment screen = (Fragment) pick(activity, "Three pages.pdf");
        assertTrue(screen instanceof PdfImportFragment);
        RecyclerView pages = screen.getView().findViewById(R.id.page_list);
        // RecyclerView only creates rows inside its laid-out bounds. It is measured and laid out
        // at 1000 by 4000 pixels, tall enough for all three pages, before its children are
        // counted.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 4000);
        CaptureTest.idle();
        assertEquals(3, pages.getChildCount());
        // Each row's thumbnail must already hold a drawable, that is, each page has been rendered.
        for (int i = 0; i < 3; i++) assertNotNull(((ImageView) pages.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
        // Clicking the first and third rows selects them. The index numbers pages from 1, so they
        // appear as page 1 and page 3, and page 2 must be absent.
        pages.getChildAt(0).performClick();
        pages.getChildAt(2).performClick();
        CaptureTest.idle();
        screen.getView().findViewById(R.id.import_button).performClick();
        CaptureTest.idle();

        assertTrue(new File(root, "scores/Three pages.pdf").isFile());
        String json = Files.readString(new File(root, "notenkladde.json").toPath());
        assertTrue(json, json.contains("\"file\":\"scores/Three pages.pdf\""));
        assertTrue(json, json.contains("{\"page\":1,") && json.contains("{\"page\":3,") && !json.contains("{\"page\":2,"));
        assertEquals("The pages were imported.", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.libraryFragment);
        CaptureTest.idle();
        // The title text is found first. Its ancestors are then climbed until one has a click
        // listener, which is the card that opens the piece.
        View card = CaptureTest.find(((Fragment) CaptureTest.shown(activity)).getView(), "Three pages");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        CaptureTest.idle();
        assertTrue(CaptureTest.shown(activity) instanceof DisplayFragment);
        // Back to the library, then to the capture tab, so its import button exists for the second
        // pick.
        activity.onBackPressed();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.gridFragment);
        CaptureTest.idle();

        // For a damaged file the error appears in label_text, which must be visible.
        TextView error = ((Fragment) pick(activity, "Broken.pdf")).getView().findViewById(R.id.label_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("The PDF file is damaged.", error.getText().toString());
    }
}
