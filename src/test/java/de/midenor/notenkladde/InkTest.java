/*
 * Checks stylus ink in three viewers in a landscape window with native graphics: a three-page
 * score shown as tiles, a ChordPro song sheet and a MusicXML notation view. A stroke is a run of
 * synthetic stylus touch events dispatched to the window's decor view at fractions of a target
 * rectangle, and the tests then poll the per-entry files under annotations/ and the strokes the
 * views have loaded, since saves and loads run in the background. The score test also adds a
 * named, coloured layer through the layers panel, draws into it and hides it; the song-sheet tests
 * check that a stroke shows again after reopening and that an unreadable annotation file stays as
 * it was.
 */
package de.midenor.notenkladde;

import static de.midenor.notenkladde.ScorePagesTest.settle;
import static de.midenor.notenkladde.ScorePagesTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.display.ScoreView;
import de.midenor.notenkladde.ui.lyrics.LyricsView;
import de.midenor.notenkladde.ui.notation.NotationFragment;
import de.midenor.notenkladde.ui.notation.NotationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.PageRect;
import unnamed.PageTile;

/** A stylus draws on a page shown side by side, the stroke is saved with its page and shows again; the button end erases by cutting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class InkTest {
    /**
     * A fresh library folder for each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A stylus stroke through the window from (x0, y0) to (x1, y1), as fractions of page tile of score, in six moves. */
    static void stroke(Activity activity, View score, PageRect page, double x0, double y0, double x1, double y1, int buttons) {
        // The target view's offset in the window, added to the page coordinates because the events
        // go to the decor view, not to the view itself.
        int[] at = new int[2];
        score.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // Eight events: ACTION_DOWN at i = 0, ACTION_MOVE for i = 1 to 6 and ACTION_UP at i = 7.
        for (int i = 0; i <= 7; i++) {
            // f runs 0, 1/6, ..., 1 and stays 1 for the final up, so the up lands on the end
            // point; for x0 = 0.2, x1 = 0.8 and i = 3, f = 0.5 gives an x fraction of 0.5.
            double f = Math.min(i, 6) / 6.0;
            float[] xy = {(float) (at[0] + page.x + page.width * (x0 + (x1 - x0) * f)), (float) (at[1] + page.y + page.height * (y0 + (y1 - y0) * f))};
            // buttons is passed through unchanged: 0 draws, while the callers pass
            // BUTTON_STYLUS_PRIMARY for the button end that erases.
            window.dispatchTouchEvent(touch(i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy, MotionEvent.TOOL_TYPE_STYLUS, buttons));
        }
        // Lets the view handle the stroke before the caller inspects files or pages.
        settle(activity);
    }

    /** The strokes saved in file once it holds expected of them (the saves run in the background). */
    static int strokes(Activity activity, File file, int expected) throws Exception {
        // Starting at -1 makes the loop read the file at least once.
        int count = -1;
        for (int i = 0; i < 20 && count != expected; i++) {
            // Counts the "points" keys: a text holding two of them splits into three parts, so 2;
            // a missing file counts 0.
            count = file.exists() ? Files.readString(file.toPath()).split("\"points\"").length - 1 : 0;
            // Settles between reads, up to 20 tries; the last count is returned even if it never
            // reaches expected, and the caller's assert reports it.
            if (count != expected) settle(activity);
        }
        return count;
    }

    @Test
    public void stylusDrawsOnItsPageAndErases() throws Exception {
        File dir = ScorePagesTest.library(tmp);
        Activity activity = ScorePagesTest.start(dir);
        DisplayFragment screen = ScorePagesTest.open(activity, "a1");
        // The third view of the display binding is the score view whose tiles are checked.
        ScoreView score = (ScoreView) screen.binding.third;
        assertEquals(3, score.pages.size());

        // computeLayout().get(1) is the rectangle of the second tile; no buttons, so the stroke
        // draws.
        stroke(activity, score, score.computeLayout().get(1), 0.2, 0.3, 0.8, 0.6, 0);
        File annotations = new File(dir, "annotations");
        // A stroke on the second page is saved in a2.json, and a1.json is never created for it.
        assertEquals(1, strokes(activity, new File(annotations, "a2.json"), 1));
        assertFalse(new File(annotations, "a1.json").exists());

        // Reopening loads the strokes from the file: the second tile holds one, the first none.
        screen = ScorePagesTest.open(activity, "a1");
        score = (ScoreView) screen.binding.third;
        assertEquals(1, ((PageTile) score.pages.get(1)).annotations.size());
        assertEquals(0, ((PageTile) score.pages.get(0)).annotations.size());

        // A vertical button stroke at x 0.5 from y 0.1 to 0.9 crosses the first stroke where it
        // reaches y 0.45, cutting it into two strokes.
        stroke(activity, score, score.computeLayout().get(1), 0.5, 0.1, 0.5, 0.9, MotionEvent.BUTTON_STYLUS_PRIMARY);
        assertEquals(2, strokes(activity, new File(annotations, "a2.json"), 2));

        // The layers panel adds a layer, named and coloured; it holds the next stroke, in its colour, and hides with it.
        shadowOf(activity).clickMenuItem(R.id.layers_panel);
        // Settles so the panel dialog is showing before it is fetched as the latest dialog.
        settle(activity);
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.layers_add).performClick();
        settle(activity);
        // Adding a layer opens a second dialog for its name and colour.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) picker.findViewById(R.id.title_field)).setText("Red");
        ((android.view.ViewGroup) picker.findViewById(R.id.color_chips)).getChildAt(1).performClick();
        // Exactly one colour chip is checked after clicking the second one.
        assertEquals(1, ((com.google.android.material.chip.ChipGroup) picker.findViewById(R.id.color_chips)).getCheckedChipIds().size());
        ((androidx.appcompat.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        // The next stroke, on the first page, goes into the new layer.
        stroke(activity, score, score.computeLayout().get(0), 0.2, 0.2, 0.8, 0.8, 0);
        assertEquals(1, strokes(activity, new File(annotations, "a1.json"), 1));
        String saved = Files.readString(new File(annotations, "a1.json").toPath());
        // The saved stroke carries a "layer" key and the colour string the test expects from the
        // picked chip.
        assertTrue(saved, saved.contains("\"layer\"") && saved.contains("#D32F2F"));
        // The layer itself, with its name, is saved in the library metadata.
        assertTrue(Files.readString(new File(dir, "notenkladde.json").toPath()).contains("\"Red\""));
        assertEquals(1, ((PageTile) score.pages.get(0)).annotations.size());
        // The panel fetched earlier is still showing and now lists the new layer's row.
        android.view.ViewGroup rows = panel.findViewById(R.id.layers_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Only the row whose radio shows "Red" is checked and toggled.
            if (!((android.widget.TextView) row.findViewById(R.id.layer_radio)).getText().toString().equals("Red")) continue;
            // Its buttons say what they do.
            assertEquals(activity.getString(R.string.layer_entries_button), ((android.widget.TextView) row.findViewById(R.id.count_button)).getText().toString());
            assertEquals(activity.getString(R.string.layer_delete_button), ((android.widget.TextView) row.findViewById(R.id.action_button)).getText().toString());
            // Unchecking visibility hides the layer and every stroke it holds.
            row.findViewById(R.id.visible_check).performClick();
        }
        settle(activity);
        // The first page loses its only stroke while the second keeps both of its cut strokes,
        // which are outside the red layer.
        assertEquals(0, ((PageTile) score.pages.get(0)).annotations.size());
        assertEquals(2, ((PageTile) score.pages.get(1)).annotations.size());
    }

    /** The strokes view (a song sheet or notation view) shows, once it shows expected of them. */
    static int shown(Activity activity, Object view, int expected) throws Exception {
        // getSurface$app is cast to PathProvider for either view kind; the wait ends once its
        // segment count equals expected, and expected is returned unchanged.
        Viewers.await("strokes shown", () -> ((unnamed.PathProvider) (view instanceof LyricsView ? ((LyricsView) view).getSurface$app()
                : ((NotationView) view).getSurface$app())).getSegments().size() == expected);
        return expected;
    }

    /** Opens the song sheet of a library in dir (entry l1) and draws one stylus stroke on it. */
    static Activity strokeOnASongSheet(File dir) throws Exception {
        // Builds a one-piece library: the song in lyrics/ and metadata naming it l1.
        new File(dir, "lyrics").mkdir();
        Files.writeString(new File(dir, "lyrics/morning.cho").toPath(), SongSheetTest.SONG);
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":["
                + SongSheetTest.entry("l1", "chordpro", "lyrics/morning.cho", "Morning Song") + "]}");
        Activity activity = ScorePagesTest.start(dir);
        SongSheetTest.Sheets.open((FragmentActivity) activity, "Morning Song");
        LyricsView view = activity.findViewById(R.id.lyrics);
        // The page rectangle is the whole view, so the fractions are of the view's size: from
        // (0.2, 0.3) to (0.4, 0.35).
        stroke(activity, view, new PageRect(0, 0, view.getWidth(), view.getHeight()), 0.2, 0.3, 0.4, 0.35, 0);
        return activity;
    }

    @Test
    public void stylusDrawsOnASongSheet() throws Exception {
        File dir = tmp.newFolder("library");
        Activity activity = strokeOnASongSheet(dir);
        LyricsView view = activity.findViewById(R.id.lyrics);
        assertEquals(1, strokes(activity, new File(dir, "annotations/l1.json"), 1));
        // The stroke is saved with a "line" key.
        assertTrue(Files.readString(new File(dir, "annotations/l1.json").toPath()).contains("\"line\""));
        shown(activity, view, 1);

        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        SongSheetTest.Sheets.open((FragmentActivity) activity, "Morning Song");
        shown(activity, activity.findViewById(R.id.lyrics), 1);
    }

    @Test
    public void aStrokeLeavesAnUnreadableAnnotationFileAsItWas() throws Exception {
        File dir = tmp.newFolder("library");
        new File(dir, "annotations").mkdir();
        File annotations = new File(dir, "annotations/l1.json");
        // A cut-off JSON text that cannot be parsed.
        Files.writeString(annotations.toPath(), "{\"strokes\":[");
        Activity activity = strokeOnASongSheet(dir);
        // The count stays 0 through all 20 tries because the file never gains a "points" key.
        assertEquals(0, strokes(activity, annotations, 1));
        // The unreadable file is left byte for byte as written.
        assertEquals("{\"strokes\":[", Files.readString(annotations.toPath()));
    }

    @Test
    public void stylusDrawsOnNotation() throws Exception {
        File dir = tmp.newFolder("library");
        new File(dir, "scores").mkdir();
        Files.writeString(new File(dir, "scores/short.musicxml").toPath(), NotationTest.score("Short", 4));
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":["
                + NotationTest.entry("s1", "scores/short.musicxml", "Short") + "]}");
        Activity activity = ScorePagesTest.start(dir);
        Object model = ((NotationFragment) Viewers.open((FragmentActivity) activity, "Short")).getViewModel();
        // A non-null cursor marks the notation as laid out, so the view has a size to draw on.
        Viewers.await("laid out", () -> NotationTest.cursor(model) != null);
        NotationView view = activity.findViewById(R.id.view);
        stroke(activity, view, new PageRect(0, 0, view.getWidth(), view.getHeight()), 0.2, 0.2, 0.35, 0.3, 0);
        assertEquals(1, strokes(activity, new File(dir, "annotations/s1.json"), 1));
        shown(activity, view, 1);

        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        Object again = ((NotationFragment) Viewers.open((FragmentActivity) activity, "Short")).getViewModel();
        Viewers.await("laid out again", () -> NotationTest.cursor(again) != null);
        shown(activity, activity.findViewById(R.id.view), 1);
    }
}
