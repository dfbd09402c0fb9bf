/*
 * Runs the capture screen's file import on files in a temporary library's Download folder, reached
 * through HostDocs document Uris. pickOnCapture starts the app, picks the folder through
 * CaptureTest.captureWithFolder and answers the import picker through pick; pick can be called
 * again for a second import. PDFs must open the PDF import screen one at a time. ChordPro and
 * MusicXML files must be copied into lyrics and scores with titles taken from their content. An
 * unsupported file must be refused.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The capture screen's file import: two picked PDFs open one after the other on the PDF import screen; a picked ChordPro
 * song and MusicXML score become pieces with their titles, and picked again are offered to be added once more; a picked
 * spreadsheet is refused and not copied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileImportTest {
    @Test
    public void eachPickedPdfOpensOnThePdfImportScreen() throws Exception {
        // Each test uses a fresh folder, so the library starts with no notenkladde.json.
        File root = Files.createTempDirectory("library").toFile();
        new File(root, "Download").mkdirs();
        ClipData picked = null;
        for (String name : new String[]{"First.pdf", "Second.pdf"}) {
            try (PDDocument pdf = new PDDocument()) {
                // Each PDF has one blank page; only its file name is checked.
                pdf.addPage(new PDPage());
                pdf.save(new File(root, "Download/" + name));
            }
            ClipData.Item item = new ClipData.Item(DocumentsContract.buildDocumentUri(HostDocs.AUTHORITY, "root/Download/" + name));
            // The first file creates the ClipData and the second is added to it, giving one pick
            // of two documents.
            if (picked == null) picked = new ClipData("picked", new String[]{"application/pdf"}, item); else picked.addItem(item);
        }
        Activity activity = pickOnCapture(root, picked);
        for (String name : new String[]{"First.pdf", "Second.pdf"}) {
            // The screen is looked up again in each round, because popping the first import screen
            // brings up the second.
            Fragment screen = (Fragment) CaptureTest.shown(activity);
            assertEquals(name, ((TextView) screen.getView().findViewById(R.id.file_name_text)).getText().toString());
            assertEquals("Import PDF", String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle()));
            // Leaving the import screen should show the next picked PDF, so the looper is idled
            // before the next check.
            NavHostFragment.findNavController(screen).popBackStack();
            CaptureTest.idle();
        }
    }

    @Test
    public void aPickedSongAndScoreBecomePiecesWithTheirTitles() throws Exception {
        File root = Files.createTempDirectory("library").toFile();
        new File(root, "Download").mkdirs();
        // The song carries title and composer directives; the composer is expected as the entry's
        // author.
        Files.writeString(new File(root, "Download/Abendlied.cho").toPath(), "{title: Der Mond ist aufgegangen}\n{composer: J. A. P. Schulz}\n[C]Der Mond ist [G]aufgegangen\n");
        // The score's title is taken from its work-title element.
        Files.writeString(new File(root, "Download/Ode.musicxml").toPath(), "<?xml version=\"1.0\"?><score-partwise version=\"4.0\"><work><work-title>Ode an die Freude</work-title></work>"
                + "<part-list><score-part id=\"P1\"><part-name>Piano</part-name></score-part></part-list><part id=\"P1\"><measure number=\"1\"/></part></score-partwise>");
        ClipData picked = new ClipData("picked", new String[]{"*/*"}, new ClipData.Item(DocumentsContract.buildDocumentUri(HostDocs.AUTHORITY, "root/Download/Abendlied.cho")));
        picked.addItem(new ClipData.Item(DocumentsContract.buildDocumentUri(HostDocs.AUTHORITY, "root/Download/Ode.musicxml")));
        Activity activity = pickOnCapture(root, picked);

        // Files are copied under their own names into lyrics/ for ChordPro and scores/ for
        // MusicXML.
        assertTrue(new File(root, "lyrics/Abendlied.cho").isFile());
        assertTrue(new File(root, "scores/Ode.musicxml").isFile());
        String json = Files.readString(new File(root, "notenkladde.json").toPath());
        assertTrue(json, json.contains("\"workTitle\":\"Der Mond ist aufgegangen\"") && json.contains("\"author\":\"J. A. P. Schulz\""));
        assertTrue(json, json.contains("\"workTitle\":\"Ode an die Freude\""));
        // Picked again, both are already in the library: one dialog asks which to add once more.
        pick(activity, picked);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(CaptureTest.find(ask.getWindow().getDecorView(), "Add these pieces?"));
        // The dialog lists one row for each repeated piece, here 2.
        assertEquals(2, ((AlertDialog) ask).getListView().getCount());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.libraryFragment);
        CaptureTest.idle();
        Fragment library = (Fragment) CaptureTest.shown(activity);
        assertNotNull(CaptureTest.find(library.getView(), "Der Mond ist aufgegangen"));
        assertNotNull(CaptureTest.find(library.getView(), "Ode an die Freude"));
    }

    @Test
    public void aPickedSpreadsheetCannotBeImportedAndLeavesTheLibraryAsItWas() throws Exception {
        File root = Files.createTempDirectory("library").toFile();
        new File(root, "Download").mkdirs();
        Files.writeString(new File(root, "Download/Setlist.ods").toPath(), "PK spreadsheet");
        Activity activity = pickOnCapture(root, new ClipData("picked", new String[]{"*/*"},
                new ClipData.Item(DocumentsContract.buildDocumentUri(HostDocs.AUTHORITY, "root/Download/Setlist.ods"))));

        // The refusal is shown in a snackbar.
        assertEquals("This kind of file cannot be imported.", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The library folder holds only Download: no library JSON and no piece folders were
        // created.
        assertEquals(List.of("Download"), List.of(root.list()));
    }

    /** Chooses root as the library on the capture screen and answers its file import with the picked documents. */
    static Activity pickOnCapture(File root, ClipData picked) throws Exception {
        ActivityController controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = (Activity) controller.get();
        CaptureTest.captureWithFolder(controller, root);
        pick(activity, picked);
        return activity;
    }

    /** Answers the capture screen's file import with the picked documents. */
    static void pick(Activity activity, ClipData picked) throws Exception {
        // This button starts the file import picker, which is answered below with the picked
        // documents.
        activity.findViewById(R.id.capture_button_6596).performClick();
        Intent result = new Intent();
        result.setClipData(picked);
        // The picked documents travel as ClipData, the way a picker returns more than one
        // document.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        CaptureTest.idle();
    }
}
