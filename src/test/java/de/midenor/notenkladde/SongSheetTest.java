/*
 * Writes a library with a ChordPro song, a Markdown note and an entry whose file is never written,
 * then opens each from the library. For the song it checks the chord layout, the diagram spans,
 * voicing changes on tap, paging and zoom. It then toggles the left-handed and diagram settings,
 * and checks Markdown rendering and the message for a missing file. The Sheets helpers open a
 * sheet and read LyricsView's spanned text. Native graphics mode gives real text measurement,
 * which the line ascent, page count and button bound checks depend on.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.midenor.notenkladde.ui.lyrics.LyricsFragment;
import de.midenor.notenkladde.ui.lyrics.LyricsView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import unnamed.ColorSpan;
import unnamed.Showing;
import unnamed.TextEditor;

/** Song sheets open from the library with chords over the words and chord diagrams, in pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongSheetTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The song uses five distinct chords, C, G, Am, F and D, which is why five diagrams are
     * expected. One chorus is labelled Refrain and the other has no label, so the default chorus
     * label must appear too.
     */
    static final String SONG = "{title: Morning Song}\n{subtitle: Old tune}\n{comment: Slowly}\n\n{start_of_verse: Verse 1}\n"
            + "[C]Morning has [G]broken, [Am]like the first [F]morning\n[C]Blackbird has [G]spoken\n{end_of_verse}\n\n"
            + "{start_of_chorus: Refrain}\n[F]Praise for the [C]singing\n{end_of_chorus}\n\n{start_of_chorus}\n[G]Praise for the [C]morning\n{end_of_chorus}\n\n"
            + "{start_of_verse: Verse 2}\n[Am]Sweet the rain's new [D]fall\n{end_of_verse}\n";

    /**
     * Builds a lyrics entry with no author or licence; format selects chordpro or markdown.
     */
    static String entry(String id, String format, String file, String title) {
        return "{\"id\":\"" + id + "\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"lyrics\",\"format\":\"" + format + "\",\"file\":\"" + file
                + "\",\"workTitle\":\"" + title + "\"}";
    }

    @Test
    public void songSheetsShowChordsDiagramsAndPages() throws Exception {
        File dir = tmp.newFolder("library");
        new File(dir, "lyrics").mkdir();
        Files.writeString(new File(dir, "lyrics/morning.cho").toPath(), SONG);
        Files.writeString(new File(dir, "lyrics/notes.md").toPath(), "# Notes\n\nSome *plain* text.\n");
        // lyrics/gone.cho is listed for l3 but never written, which later leads to the not-found
        // message.
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":[" + entry("l1", "chordpro", "lyrics/morning.cho", "Morning Song")
                + "," + entry("l2", "markdown", "lyrics/notes.md", "Notes") + "," + entry("l3", "chordpro", "lyrics/gone.cho", "Gone") + "]}");
        FragmentActivity activity = Viewers.start(dir);
        Object window = activity;

        Sheets.open(activity, "Morning Song");
        LyricsView view = activity.findViewById(R.id.lyrics);
        String text = view.text.toString();
        assertTrue(text.contains("Refrain") && text.contains(activity.getString(R.string.lyrics_chorus)) && text.contains("Slowly"));
        // Chords stand over their words: a chord line rises higher than a line without chords.
        Layout layout = view.staticLayout;
        // The Blackbird line carries chords and the "Verse 1" label line has none.
        int chords = layout.getLineForOffset(text.indexOf("Blackbird"));
        int plain = layout.getLineForOffset(text.indexOf("Verse 1"));
        // Line ascents are negative, so this asks the chord line to rise more than one and a half
        // times as high. For example, a plain ascent of -20 needs a chord line ascent below -30.
        assertTrue(layout.getLineAscent(chords) < 1.5 * layout.getLineAscent(plain));
        // A diagram for each chord; a tap on one shows its next voicing.
        ColorSpan[] diagrams = Sheets.diagrams(view);
        assertEquals(5, diagrams.length);
        // The first diagram has a voicing and more than one to choose from; sharpKeyboards is
        // still false before the left-handed setting is switched on.
        assertTrue(diagrams[0].voicing != null && diagrams[0].voicingCount > 1 && !diagrams[0].sharpKeyboards);
        ((unnamed.Mapper) view.getOnDiagramTapped()).invoke(diagrams[0]);
        Object lyrics = view;
        // The tap is handled after posting, so the test waits until the first diagram shows
        // voicing index 1.
        Viewers.await("next voicing", () -> Sheets.diagrams(lyrics)[0].voicingIndex == 1);

        // ‹ › turn the pages and stop at the end; + enlarges, − shrinks.
        View next = activity.findViewById(R.id.page_next);
        int pages = view.getPageStarts().size();
        assertTrue(pages > 1);
        // The text keeps clear of the page buttons.
        Rect area = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
        for (int id : new int[] {R.id.page_previous, R.id.page_next, R.id.page_zoom_out, R.id.page_zoom_in}) {
            View button = activity.findViewById(id);
            assertFalse(Rect.intersects(area, new Rect(button.getLeft(), button.getTop(), button.getRight(), button.getBottom())));
        }
        // One click more than the last page needs, so the index must stop at pages - 1 and the
        // next button must hide.
        for (int i = 0; i < pages; i++) next.performClick();
        assertEquals(pages - 1, view.pageIndex);
        assertFalse(next.isShown());
        // One zoom in must enlarge the text; two zoom outs must then bring it below the starting
        // size.
        float size = view.textPaint.getTextSize();
        activity.findViewById(R.id.page_zoom_in).performClick();
        assertTrue(view.textPaint.getTextSize() > size);
        activity.findViewById(R.id.page_zoom_out).performClick();
        activity.findViewById(R.id.page_zoom_out).performClick();
        assertTrue(view.textPaint.getTextSize() < size);

        // Settings: left-handed diagrams, then none.
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.Customize);
        Viewers.await("settings", () -> ((FragmentActivity) window).findViewById(R.id.chord_left_handed_switch) != null);
        // Switching to left-handed makes the sheet format anew when the library tab shows it, with
        // five diagrams that now have sharpKeyboards set.
        activity.findViewById(R.id.chord_left_handed_switch).performClick();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.libraryFragment);
        // The library tab brings the sheet back, formatted anew.
        Viewers.await("left-handed", () -> Sheets.diagrams(window).length == 5 && Sheets.diagrams(window)[0].sharpKeyboards);
        // Back leaves the sheet so that, after diagrams are switched off, the song is opened again
        // from the library and must carry no diagram spans.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.Customize);
        Viewers.await("settings", () -> ((FragmentActivity) window).findViewById(R.id.chord_diagram_switch) != null);
        activity.findViewById(R.id.chord_diagram_switch).performClick();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.libraryFragment);
        Sheets.open(activity, "Morning Song");
        assertEquals(0, Sheets.diagrams(window).length);

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The Markdown emphasis markers around "plain" must not appear in the shown text.
        Sheets.open(activity, "Notes");
        assertTrue(Sheets.shows(activity, "Some plain text."));
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Viewers.open is used instead of Sheets.open, because a missing file never reaches the
        // Showing state; the test waits for the title view to show piece_not_found.
        Viewers.open(activity, "Gone");
        Object message = activity.findViewById(R.id.title);
        Viewers.await("a message", () -> ((View) message).isShown());
        assertEquals(activity.getString(R.string.piece_not_found), ((TextView) message).getText().toString());
    }

    /** Kept apart, as JUnit reads the test class outside Robolectric, where the app's classes don't load. */
    static final class Sheets {
        /** Opens the sheet titled title from the library and waits until it shows. */
        static void open(FragmentActivity activity, String title) throws InterruptedException {
            // The opened screen's view model is awaited until its state is Showing, which is when
            // the sheet's text is in place.
            Object model = ((LyricsFragment) Viewers.open(activity, title)).getViewModel();
            Viewers.await(title + " shown", () -> ((TextEditor) model).state.getValue() instanceof Showing);
        }

        static boolean shows(Object activity, String text) {
            LyricsView view = ((FragmentActivity) activity).findViewById(R.id.lyrics);
            // Without a lyrics view this answers false instead of throwing.
            return view != null && view.text.toString().contains(text);
        }

        /** The diagrams of the song view, or of the one the activity shows (none without one). */
        static ColorSpan[] diagrams(Object view) {
            // Accepts either the view or an activity, resolving the latter to its lyrics view.
            // When there is no view, or the text has no spans, an empty array is returned.
            if (view instanceof FragmentActivity) view = ((FragmentActivity) view).findViewById(R.id.lyrics);
            CharSequence text = view != null ? ((LyricsView) view).text : "";
            return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ColorSpan.class) : new ColorSpan[0];
        }
    }
}
