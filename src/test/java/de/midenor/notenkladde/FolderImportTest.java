/*
 * Drives folder import through the running app under Robolectric: the library folder is chosen
 * first, then the Customize screen's file button is answered with another folder. Each folder is
 * answered by taking the document-tree request the activity started and returning a tree URI for a
 * subfolder of the storage root given to HostDocs.install. importFrom then reads either a refusal
 * from the message view or, when the copy is offered instead, null, after which a click on the
 * focus view starts the copy. The tests check copied entries, the single shared score, the two
 * refusal strings and the failure string.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Folder import copies the chosen pieces of another folder into the library, a duplicate once. */
@RunWith(RobolectricTestRunner.class)
public class FolderImportTest {
    /**
     * A fresh directory for each test; it becomes the storage root handed to HostDocs.install, so
     * every test starts from empty folders.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Needs the click on button to start an activity for result; otherwise asked is null and the
     * next line throws.
     */
    static void answer(Activity activity, int button, String folder) {
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The document id is "root/" plus the folder name, for example "root/library" when the
        // tests choose the library.
        Uri tree = DocumentsContract.buildTreeDocumentUri(HostDocs.AUTHORITY, "root/" + folder);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // Runs the main looper so the activity has handled the chosen folder before the caller
        // looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings › Library folder › Import from a folder, answered with folder; the screen's message once it has one. */
    static String importFrom(Activity activity, String folder) throws InterruptedException {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.Customize);
        // Lets the Customize destination come up before its file button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        answer(activity, R.id.file_button, folder);
        // The import either refuses with text in m or offers the copy through the focus view;
        // whichever appears first ends the bounded wait.
        LibraryTest.await(() -> activity.findViewById(R.id.m) != null && ((TextView) activity.findViewById(R.id.m)).length() > 0
                || activity.findViewById(R.id.focus) != null && activity.findViewById(R.id.focus).isShown());
        TextView message = activity.findViewById(R.id.m);
        // A hidden message means no refusal, which the tests read as null: the copy is on offer.
        return message.isShown() ? message.getText().toString() : null;
    }

    @Test
    public void copiesChosenPiecesOnceAndRefusesTheLibraryAndAnEmptyFolder() throws Exception {
        // Everything sits under one storage root so the library, source and empty folders are
        // siblings the picker can reach by name.
        File root = temp.newFolder("storage");
        // library starts empty; source gets the six-entry library that LibraryTest.library writes.
        File library = new File(root, "library"), source = LibraryTest.library(new File(root, "source"));
        new File(root, "empty").mkdirs();
        new File(library, "scores").mkdirs();
        // The library already holds the source's sonata score, the duplicate the import must copy
        // only once.
        Files.copy(new File(source, "scores/sonata.musicxml").toPath(), new File(library, "scores/sonata.musicxml").toPath());
        // Its metadata lists that score as a1, the same id it has in the source.
        Files.writeString(new File(library, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":["
                + LibraryTest.entry("a1", "score", "musicxml", "scores/sonata.musicxml", ",\"workTitle\":\"Sonata\"") + "]}");
        // Installed before the activity starts so the tree URIs built in answer resolve to these
        // folders.
        HostDocs.install(root);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The library folder is chosen first; the import copies into it.
        answer(activity, R.id.sets_message_button, "library");

        assertEquals(null, importFrom(activity, "source"));
        // The offer lists the source's pieces; the untitled Markdown piece shows as "evening".
        assertTrue(LibraryTest.texts(activity.findViewById(R.id.layout), new ArrayList<>()).contains("evening"));
        // Starts the copy; the summary dialog appears once it is done.
        activity.findViewById(R.id.focus).performClick();
        LibraryTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(summary.isShowing());
        String json = Files.readString(new File(library, "notenkladde.json").toPath());
        String report = ((TextView) summary.findViewById(android.R.id.message)).getText().toString();
        // Five new entries b2 to f6 make four pieces, because d4 and e5 are two image pages of one
        // piece.
        assertTrue(report, report.contains("4 pieces copied"));
        for (String id : new String[]{"\"b2\"", "\"c3\"", "\"d4\"", "\"e5\"", "\"f6\""}) assertTrue(id + " in " + json, json.contains(id));
        // Equal first and last positions mean the sonata path occurs once, so a1 was not added a
        // second time.
        assertEquals(json.indexOf("scores/sonata"), json.lastIndexOf("scores/sonata"));
        // A copied file keeps its path below the folder, here lyrics/song.cho.
        assertTrue(new File(library, "lyrics/song.cho").exists());
        summary.dismiss();
        // Lets the dismissal finish so the next import starts from the plain screen.
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing the library itself as the source is refused with copy_same_folder.
        assertEquals(activity.getString(R.string.copy_same_folder), importFrom(activity, "library"));
        // A folder with no pieces is refused with copy_source_empty.
        assertEquals(activity.getString(R.string.copy_source_empty), importFrom(activity, "empty"));
    }

    /** A copy that fails (a file of the source went missing meanwhile) says so. */
    @Test
    public void aFailedCopySaysSo() throws Exception {
        File root = temp.newFolder("storage");
        LibraryTest.library(new File(root, "source"));
        new File(root, "library").mkdirs();
        HostDocs.install(root);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(activity, R.id.sets_message_button, "library");
        // The offer is made while every source file still exists.
        assertEquals(null, importFrom(activity, "source"));
        // Removed between the offer and the copy, so the copy meets a missing file.
        Files.delete(new File(root, "source/lyrics/song.cho").toPath());
        activity.findViewById(R.id.focus).performClick();
        String failed = activity.getString(R.string.copy_not_done);
        // Searches the whole decor view, so the failure text is found wherever in the window it
        // shows.
        LibraryTest.await(() -> LibraryTest.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(failed));
        assertTrue(LibraryTest.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(failed));
    }
}
