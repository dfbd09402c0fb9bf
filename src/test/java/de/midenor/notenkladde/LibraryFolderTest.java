/*
 * Runs the first start against a chosen folder: two images are written from the same embedded PNG
 * bytes and listed in a metadata file, the file list's view preference is set to List, and the
 * folder picker is answered with the tree URI HostDocs.install returns. The test then polls
 * notenkladde.json until a save has added file signatures, reads the titles from the list's
 * laid-out rows, and checks that both titles show, that one digest appears for each entry and that
 * the titles survive the save.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The library reads a chosen folder with two pieces, lists both, and saves to notenkladde.json.
 *
 * notenkladde.json (MetadataStore/MetadataParser): {"schemaVersion": 2 (missing = 1, migrated), "entries": [...],
 * "annotationLayers": [...], "setLists": [{"id","name","createdAt","playedWith","dates","tags","works"}]}; unknown keys are kept.
 * An entry: "id" (non-blank), "createdAt" (ISO instant), "fileType" ("score" | "lyrics" | "image"), "format" (score: pdf,
 * musicxml, mxl, midi, mscz, mscx; lyrics: chordpro, markdown; image: jpg, png, webp, heic; any case), "file" (path below
 * the folder: scores/.., lyrics/.., images/..) are required; optional "workTitle", "author", "workCreated", "genre",
 * "comments", "license", "gemaNumber", "tags" [..], "linkedEntries" [ids], "music", "publications", "page" {"group","number"},
 * "pageCrops", "fileSignature" {"size","modifiedAt","sha256"}, "preview" {"file","sourceSha256","pages"}, "annotations".
 * After a load the app stamps each score/image file (fileSignature) and saves; the old file stays as notenkladde.json.bak.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryFolderTest {
    /**
     * A fresh folder for each test; its root becomes the library.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One image entry with a fixed creation instant; its file is images/<id>.png, matching the
     * files the test writes.
     */
    static String entry(String id, String title) {
        return "{\"id\":\"" + id + "\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"image\",\"format\":\"png\","
                + "\"file\":\"images/" + id + ".png\",\"workTitle\":\"" + title + "\"}";
    }

    /** The file's text, or "" while a save has it renamed away. */
    static String read(File file) {
        // Any IOException yields "", which the polling loop reads as not yet saved.
        try {
            return Files.readString(file.toPath());
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    public void listsTheChosenFolderAndSavesItsMetadata() throws Exception {
        File dir = tmp.getRoot(), json = new File(dir, "notenkladde.json");
        new File(dir, "images").mkdirs();
        // Both images get these same bytes, so their file signatures must carry the same digest.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        Files.write(new File(dir, "images/a.png").toPath(), png);
        Files.write(new File(dir, "images/b.png").toPath(), png);
        Files.writeString(json.toPath(), "{\"schemaVersion\":2,\"entries\":[" + entry("a", "Alpha") + "," + entry("b", "Beta") + "]}");
        // The list mode: its rows need no numeric layout ids.
        RuntimeEnvironment.getApplication().getSharedPreferences("files", 0).edit().putString("view", "List").commit();

        // Typed Activity: surefire's scan of this class can't load MainActivity's AndroidX super classes.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(2131296308).performClick(); // the library's "choose folder" button
        ShadowActivity shadow = shadowOf(activity);
        // The intent the button started, later handed back with the chosen folder.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The tree URI returned by HostDocs.install is the picker's answer.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(HostDocs.install(dir)));
        String saved = "";
        // Polls up to 400 times, 25 ms apart, until the saved text carries a digest; saved keeps
        // the last text read.
        for (int i = 0; i < 400 && !(saved = read(json)).contains("sha256"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle so the list has bound its rows.
        shadowOf(Looper.getMainLooper()).idle();

        // The list looked up by its numeric id.
        RecyclerView list = activity.findViewById(2131296658);
        List<String> rows = new ArrayList<>();
        // Only rows laid out in the window are read; two fit.
        for (int i = 0; i < list.getChildCount(); i++) {
            // In List mode each row shows its title in text1.
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        assertTrue(rows.toString(), rows.contains("Alpha") && rows.contains("Beta"));
        String sha = "\"sha256\":\"bc09c2590d2502c8ffaf1a3c09aa89df222e03d186a8daa0c7fce6321fb6e928\"";
        // With limit -1 the split keeps trailing empty parts, so n occurrences give n + 1 parts; 2
        // means one digest per entry.
        assertEquals(saved, 2, saved.split(sha, -1).length - 1);
        // A field read from the old file is still there after the save rewrote it.
        assertTrue(saved, saved.contains("\"workTitle\":\"Beta\""));
    }
}
