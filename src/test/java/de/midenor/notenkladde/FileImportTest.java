package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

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

/** The capture screen's file import: two picked PDFs open one after the other on the PDF import screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileImportTest {
    @Test
    public void eachPickedPdfOpensOnThePdfImportScreen() throws Exception {
        File root = Files.createTempDirectory("library").toFile();
        new File(root, "Download").mkdirs();
        ClipData picked = null;
        for (String name : new String[]{"First.pdf", "Second.pdf"}) {
            try (PDDocument pdf = new PDDocument()) {
                pdf.addPage(new PDPage());
                pdf.save(new File(root, "Download/" + name));
            }
            ClipData.Item item = new ClipData.Item(DocumentsContract.buildDocumentUri(HostDocs.AUTHORITY, "root/Download/" + name));
            if (picked == null) picked = new ClipData("picked", new String[]{"application/pdf"}, item); else picked.addItem(item);
        }
        ActivityController controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = (Activity) controller.get();
        CaptureTest.captureWithFolder(controller, root);

        activity.findViewById(R.id.capture_button_6596).performClick();
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        CaptureTest.idle();
        for (String name : new String[]{"First.pdf", "Second.pdf"}) {
            Fragment screen = (Fragment) CaptureTest.shown(activity);
            assertEquals(name, ((TextView) screen.getView().findViewById(R.id.file_name_text)).getText().toString());
            NavHostFragment.findNavController(screen).popBackStack();
            CaptureTest.idle();
        }
    }
}
