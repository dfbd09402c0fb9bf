/*
 * Exports a three-piece set called Gig from a library written into a temporary folder, then checks
 * the saved PDF, the share intent, the print job and a cancelled export. gig builds the library
 * from two ChordPro songs and a blank PNG with different licences and parts, picks it as the
 * library and opens the set. export opens the export dialog, until idles the main looper up to 60
 * times for a condition, and piece builds one entry's JSON. ExportAnnotationsTest reuses these
 * helpers.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** A set of three pieces is exported: saved as a PDF, shared, printed, and cancelled with nothing checked. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Values are joined in without escaping, so arguments must not contain quotes or backslashes.
     */
    static String piece(String id, String type, String format, String file, String title) {
        return "{\"id\":\"" + id + "\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"" + type + "\",\"format\":\"" + format
                + "\",\"file\":\"" + file + "\",\"workTitle\":\"" + title + "\",\"license\":\"CC BY 4.0\"}";
    }

    static Dialog export(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.set_export);
        NavigationTest.idle0();
        // Returns the most recent dialog, which must be the export dialog opened by this click.
        return ShadowDialog.getLatestDialog();
    }

    static void until(java.util.function.BooleanSupplier done) {
        // Stops as soon as the condition holds; if it is still false after 60 rounds, the
        // assertion fails the test.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) NavigationTest.idle0();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Unlike CaptureTest.find, this compares the full string with equals and only says whether a
     * match exists.
     */
    static boolean shown(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Set by gig and used by the save test to build the document Uri.
     */
    Uri tree;

    Activity gig() throws Exception {
        File dir = tmp.getRoot();
        new File(dir, "lyrics").mkdirs();
        new File(dir, "images").mkdirs();
        Files.writeString(new File(dir, "lyrics/a.cho").toPath(), "{title: Alpha}\n[C]Hello [G]world\n");
        Files.writeString(new File(dir, "lyrics/c.cho").toPath(), "{title: Gamma}\n[Am]Good [F]night\n");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(dir, "images/b.png"));
        // After the replacements, Alpha is under CC BY-SA 4.0, Beta under CC0 and Gamma has no
        // licence; Alpha and Gamma carry the parts Cello and Flute.
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":["
                + piece("a1", "lyrics", "chordpro", "lyrics/a.cho", "Alpha").replace("CC BY", "CC BY-SA") + ","
                + piece("b1", "image", "png", "images/b.png", "Beta").replace("CC BY 4.0", "CC0") + ","
                + piece("c1", "lyrics", "chordpro", "lyrics/c.cho", "Gamma").replace(",\"license\":\"CC BY 4.0\"", "")
                + "],\"setLists\":[{\"id\":\"s1\",\"name\":\"Gig\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"works\":[{\"work\":\"a1\","
                + "\"instrument\":\"Cello\"},{\"work\":\"b1\"},{\"work\":\"c1\",\"instrument\":\"Flute\"}]}]}");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        tree = HostDocs.install(dir);
        // The message button opens the folder picker, which is answered with this tree.
        activity.findViewById(R.id.sets_message_button).performClick();
        NavigationTest.answer(shadow, tree);
        NavigationTest.idle0();
        shadow.clickMenuItem(R.id.setsFragment);
        NavigationTest.idle0();
        ((RecyclerView) activity.findViewById(R.id.sets_list)).getChildAt(0).performClick();
        NavigationTest.idle0();
        return activity;
    }

    @Test
    public void aSetIsPrinted() throws Exception {
        Activity activity = gig();
        export(activity).findViewById(R.id.print_button).performClick();
        // The print job is done once the PrintSpooler log tag has an entry; its message ends with
        // " to " and then the output path.
        until(() -> !ShadowLog.getLogsForTag("PrintSpooler").isEmpty());
        String said = ShadowLog.getLogsForTag("PrintSpooler").get(0).msg;
        try (PDDocument pdf = Loader.loadPDF(new File(said.substring(said.indexOf(" to ") + 4)))) {
            // Printing gives the same six pages as saving.
            assertEquals(6, pdf.getNumberOfPages());
        }
    }

    @Test
    public void aSetIsSavedSharedAndCancelled() throws Exception {
        File dir = tmp.getRoot();
        Activity activity = gig();
        ShadowActivity shadow = shadowOf(activity);

        export(activity).findViewById(R.id.save_button).performClick();
        NavigationTest.idle0();
        Intent create = shadow.getNextStartedActivityForResult().intent;
        // The suggested file name is the set's name plus .pdf.
        assertEquals("Gig.pdf", create.getStringExtra(Intent.EXTRA_TITLE));
        shadow.receiveResult(create, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildDocumentUriUsingTree(tree, "root/Gig.pdf")));
        until(() -> shown(activity.getWindow().getDecorView(), "The PDF has been saved."));
        try (PDDocument pdf = Loader.loadPDF(new File(dir, "Gig.pdf"))) {
            // cover, contents, one page per piece, licences
            assertEquals(6, pdf.getNumberOfPages());
            PDFTextStripper credits = new PDFTextStripper();
            // Text is read from page 6 only, the licences page.
            credits.setStartPage(6);
            credits.setLineSeparator("\n");
            String text = credits.getText(pdf);
            // With newline as separator, each licence line sits right above its part line; Gamma
            // has no licence and shows as not given.
            assertTrue(text, text.contains("License: CC BY-SA 4.0\nPart: Cello") && text.contains("License: not given\nPart: Flute"));
        }

        // Started activities left over from saving are cleared, so the next one must be the share
        // chooser.
        while (shadow.getNextStartedActivity() != null) { }
        export(activity).findViewById(R.id.share_button).performClick();
        until(() -> shadow.peekNextStartedActivity() != null);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which must carry a PDF stream Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);

        Dialog dialog = export(activity);
        // With every content box cleared there is nothing to export, so sharing must end in the
        // cancelled message.
        for (int id : new int[]{R.id.cover_checkbox, R.id.pieces_checkbox, R.id.score_checkbox, R.id.parts_checkbox,
                R.id.lead_checkbox, R.id.perspectives_checkbox, R.id.annotations_checkbox}) {
            ((CompoundButton) dialog.findViewById(id)).setChecked(false);
        }
        dialog.findViewById(R.id.share_button).performClick();
        until(() -> shown(activity.getWindow().getDecorView(), "The export was cancelled."));
    }
}
