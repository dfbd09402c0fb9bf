/*
 * Writes two generated MusicXML scores and an index whose third entry points at a file that is
 * never written, then opens each piece in the notation screen. It checks that the first laid-out
 * page holds notes drawn black, that buttons and Page Down turn pages and stop at both ends, that
 * zoom changes the page count, that the short score fits one page, and that the missing file shows
 * the not-found message. State is read from the fragment's ExportViewModel through cursor().
 * cursor() yields a PageState only while the UI state is ShowingScore and null otherwise, so
 * awaits on it wait through loading.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.midenor.notenkladde.ui.notation.NotationFragment;
import de.midenor.notenkladde.ui.notation.NotationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import unnamed.ElementKind;
import unnamed.ExportViewModel;
import unnamed.Item;
import unnamed.PageState;
import unnamed.PageWithMetadata;
import unnamed.ShowingScore;

/** MusicXML pieces open from the library in the notation screen, laid out into pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotationTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a single-part score with four notes of duration 1 per measure, all in octave 4. The
     * step letter is "CDEFGAB" at (m + n) % 7, so measure 1 gives D E F G and measure 6 gives B C
     * D E.
     */
    static String score(String title, int measures) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\"?><score-partwise><work><work-title>" + title + "</work-title></work>"
                + "<part-list><score-part id=\"P1\"><part-name>Voice</part-name></score-part></part-list><part id=\"P1\">");
        for (int m = 1; m <= measures; m++) {
            s.append("<measure number=\"").append(m).append("\">");
            for (int n = 0; n < 4; n++) {
                s.append("<note><pitch><step>").append("CDEFGAB".charAt((m + n) % 7)).append("</step><octave>4</octave></pitch><duration>1</duration></note>");
            }
            s.append("</measure>");
        }
        return s.append("</part></score-partwise>").toString();
    }

    /**
     * Builds an index entry as JSON text. The arguments go in unescaped, so they must hold no
     * quotes.
     */
    static String entry(String id, String file, String title) {
        return "{\"id\":\"" + id + "\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"score\",\"format\":\"musicxml\",\"file\":\"" + file
                + "\",\"workTitle\":\"" + title + "\"}";
    }

    @Test
    public void scoresOpenLaidOutIntoPagesThatTurnAndZoom() throws Exception {
        File dir = tmp.newFolder("library");
        new File(dir, "scores").mkdir();
        Files.writeString(new File(dir, "scores/short.musicxml").toPath(), score("Short", 4));
        Files.writeString(new File(dir, "scores/long.musicxml").toPath(), score("Long", 64));
        // The third entry names scores/gone.musicxml, which this test never writes, for the
        // not-found case at the end.
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":[" + entry("s1", "scores/short.musicxml", "Short")
                + "," + entry("s2", "scores/long.musicxml", "Long") + "," + entry("s3", "scores/gone.musicxml", "Gone") + "]}");
        FragmentActivity activity = Viewers.start(dir);

        Object model = ((NotationFragment) Viewers.open(activity, "Long")).getViewModel();
        Viewers.await("pages laid out", () -> cursor(model) != null);
        NotationView view = activity.findViewById(R.id.view);
        // The first item in view.symbols is taken as the first page; it must hold at least one
        // element of kind Note.
        PageWithMetadata page = (PageWithMetadata) view.symbols.get(0);
        assertTrue(page.elements.stream().anyMatch(item -> ((Item) item).kind == ElementKind.Note));
        // Its own notes are drawn: black on the white page.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The whole view is drawn into an offscreen ARGB bitmap. At least one pixel must then be
        // exactly opaque black.
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.BLACK));

        // ‹ › and the pedal turn pages and stop at the ends.
        int pages = cursor(model).pageCount;
        // Sixty-four measures must lay out into more than two pages, so there is at least one page
        // between the first and the last.
        assertTrue(pages > 2);
        View next = activity.findViewById(R.id.page_next);
        next.performClick();
        Viewers.await("turned", () -> cursor(model).firstVisible == 1);
        // Page Down is pressed pages + 1 times, more than needed from page 1, to prove that
        // turning stops at the end. firstVisible must settle at pages - 1, where the next button
        // is hidden.
        for (int i = 0; i <= pages; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PAGE_DOWN));
        }
        Viewers.await("at the end", () -> cursor(model).firstVisible == pages - 1);
        assertFalse(next.isShown());
        activity.findViewById(R.id.page_previous).performClick();
        // One step back from the end leaves firstVisible at pages - 2.
        Viewers.await("back", () -> cursor(model).firstVisible == pages - 2);

        // + lays out larger (more pages), − smaller.
        activity.findViewById(R.id.page_zoom_in).performClick();
        // Zooming in must give more pages than at the start. Two zoom-outs then leave the layout
        // one step below the start, so it has fewer pages than at first.
        Viewers.await("zoomed in", () -> cursor(model).pageCount > pages);
        activity.findViewById(R.id.page_zoom_out).performClick();
        activity.findViewById(R.id.page_zoom_out).performClick();
        Viewers.await("zoomed out", () -> cursor(model).pageCount < pages);

        activity.getOnBackPressedDispatcher().onBackPressed();
        Object shortScore = ((NotationFragment) Viewers.open(activity, "Short")).getViewModel();
        // Four measures fit on one page; the cursor as a whole must equal PageState(0, 1, 1).
        Viewers.await("one page", () -> new PageState(0, 1, 1).equals(cursor(shortScore)));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Gone's file does not exist, so the screen shows the piece_not_found string in its title
        // view instead of pages. The view is held as an Object for the lambda, like the model.
        Viewers.open(activity, "Gone");
        Object message = activity.findViewById(R.id.title);
        Viewers.await("a message", () -> ((View) message).isShown());
        assertEquals(activity.getString(R.string.piece_not_found), ((TextView) message).getText().toString());
    }

    /** The pages on screen; model is an Object, as JUnit loads the test's lambdas outside the sandbox. */
    static PageState cursor(Object model) {
        Object state = ((ExportViewModel) model).uiState.getValue();
        return state instanceof ShowingScore ? ((ShowingScore) state).cursor : null;
    }
}
