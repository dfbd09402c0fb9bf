/*
 * Holds the fixtures and view helpers the other app tests share (the six-entry library, a bounded
 * wait, recursive text collection, adapter-bound rows and row menus) and one long test of the file
 * list. The helpers bind rows through the RecyclerView's adapter instead of reading its children,
 * so rows below the window count too, and they poll with await because diffing, previews and saves
 * finish in the background. The test chooses the folder, checks cards, previews and a tag filter,
 * edits a piece's details, switches to the list to search and filter, opens each kind in its
 * viewer, and deletes the untitled Markdown piece with its file and entry.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The library lists the pieces of the chosen folder, searches and filters them, and saves and deletes. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * A fresh folder for each test.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    /**
     * extra is spliced in right before the closing brace, so it must be empty or begin with a
     * comma, as in ",\"workTitle\":\"Sonata\"".
     */
    static String entry(String id, String type, String format, String file, String extra) {
        return "{\"id\":\"" + id + "\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"" + type + "\",\"format\":\""
                + format + "\",\"file\":\"" + file + "\"" + extra + "}";
    }

    /** A library of six pieces of five kinds: MusicXML, PDF, ChordPro, Markdown (untitled), two image pages of one piece. */
    static File library(File dir) throws Exception {
        // The three subfolders every entry's file path lives in.
        for (String sub : new String[]{"scores", "lyrics", "images"}) new File(dir, sub).mkdirs();
        // A one-part MusicXML score of a single measure holding one whole note.
        Files.writeString(new File(dir, "scores/sonata.musicxml").toPath(), "<?xml version=\"1.0\"?><score-partwise version=\"3.1\">"
                + "<part-list><score-part id=\"P1\"><part-name>Piano</part-name></score-part></part-list><part id=\"P1\"><measure number=\"1\">"
                + "<attributes><divisions>1</divisions><time><beats>4</beats><beat-type>4</beat-type></time><clef><sign>G</sign><line>2</line></clef></attributes>"
                + "<note><pitch><step>C</step><octave>4</octave></pitch><duration>4</duration><type>whole</type></note></measure></part></score-partwise>");
        // A single blank PDF page; try-with-resources closes the document after the save.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = new org.apache.pdfbox.pdmodel.PDDocument()) {
            pdf.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            pdf.save(new File(dir, "scores/concerto.pdf"));
        }
        // The ChordPro text names its own title in a directive, matching the entry's workTitle
        // Lied.
        Files.writeString(new File(dir, "lyrics/song.cho").toPath(), "{title: Lied}\n[C]Hello [G]world\n");
        // The Markdown entry c3 is given no title.
        Files.writeString(new File(dir, "lyrics/evening.md").toPath(), "# Evening\n\nQuiet words\n");
        // One blank 40 × 60 bitmap is compressed into both page files.
        android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888);
        for (String name : new String[]{"images/p1.png", "images/p2.png"}) {
            try (java.io.OutputStream out = new java.io.FileOutputStream(new File(dir, name))) {
                page.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // d4 and e5 share page group g1 as pages 1 and 2, and only d4 carries the title Etude.
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":["
                + entry("a1", "score", "musicxml", "scores/sonata.musicxml", ",\"workTitle\":\"Sonata\",\"author\":\"Clementi\",\"tags\":[\"piano\"]") + ","
                + entry("f6", "score", "pdf", "scores/concerto.pdf", ",\"workTitle\":\"Concerto\"") + ","
                + entry("b2", "lyrics", "chordpro", "lyrics/song.cho", ",\"workTitle\":\"Lied\",\"tags\":[\"choir\"]") + ","
                + entry("c3", "lyrics", "markdown", "lyrics/evening.md", "") + ","
                + entry("d4", "image", "png", "images/p1.png", ",\"workTitle\":\"Etude\",\"page\":{\"group\":\"g1\",\"number\":1}") + ","
                + entry("e5", "image", "png", "images/p2.png", ",\"page\":{\"group\":\"g1\",\"number\":2}") + "]}");
        // Returns dir so callers can create and fill a folder in one expression.
        return dir;
    }

    /**
     * Up to 200 rounds of idling and a 25 ms sleep; it never fails by itself, so callers assert
     * the condition afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle lets work posted by the final round run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows shown by a list (RecyclerView kept out of signatures: the test class path holds no AAR when surefire scans). */
    static int count(View list) {
        // Counts adapter items, not laid-out children; 0 while the list has no adapter yet.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static List<String> texts(View view, List<String> into) {
        // Only the view's own visibility is checked, so a visible text inside a hidden parent is
        // still collected; buttons and chips count as TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        // Depth first, so texts come in layout order; into is returned to allow chaining.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** Starts the app and answers the library's folder prompt with dir. */
    static Activity open(File dir) throws Exception {
        // Installed before the activity is built so the tree URI resolves.
        Uri tree = HostDocs.install(dir);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.sets_message_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The library's button must ask for a document tree.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        // Returns without idling; callers wait for the list with await.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        return activity;
    }

    static Object files(Activity activity) {
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the screen currently shown: FilesFragment on the
        // list, a viewer after a row is opened.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Row i of the list, bound by the list's own adapter (the window shows only the first rows). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(View list, int i) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // Each call creates and binds a new holder, so changes made to one returned view are not
        // seen by the next call.
        RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The texts of every row of the list. */
    static String rows(View list) {
        StringBuilder all = new StringBuilder();
        // One line per row, each the list of that row's texts.
        for (int i = 0; i < count(list); i++) all.append(texts(row(list, i), new ArrayList<>())).append('\n');
        return all.toString();
    }

    /** Long-presses the row that shows title and picks the item named item of its menu. */
    static void rowMenu(View list, String title, String item) {
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            // List.contains needs a text equal to title, not merely containing it.
            if (texts(row, new ArrayList<>()).contains(title)) {
                row.performLongClick();
                // The popup the long-press opened.
                android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
                for (int m = 0; m < popup.getMenu().size(); m++) {
                    if (popup.getMenu().getItem(m).getTitle().toString().equals(item)) {
                        // Calls the menu's listener directly with the matching item.
                        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(m));
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // Reached when no row shows title or no matching row's menu has the item.
        throw new AssertionError(title + " / " + item);
    }

    /** Waits until the library's rows show present and not absent (the list's diff runs in the background). */
    static void shows(Activity activity, String present, String absent) throws InterruptedException {
        BooleanSupplier done = () -> {
            String rows = rows(activity.findViewById(R.id.sets_list));
            // Plain substring checks: an absent of "Lied" would also be failed by a row showing
            // "Abendlied"; a null absent excludes nothing.
            return rows.contains(present) && (absent == null || !rows.contains(absent));
        };
        await(done);
        // The message carries the rows as they stand when the wait ended.
        assertTrue(present + " / " + absent + ": " + rows(activity.findViewById(R.id.sets_list)), done.getAsBoolean());
    }

    static View tagChip(View card, String tag) {
        // Depth first; the first chip whose text equals tag wins, and null means the card has
        // none.
        if (card instanceof com.google.android.material.chip.Chip && tag.equals(((TextView) card).getText().toString())) return card;
        if (card instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) card).getChildCount(); i++) {
            View found = tagChip(((ViewGroup) card).getChildAt(i), tag);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the edit button of the card that shows title, laid out in a column 180dp wide (FilesFragment) where it must show. */
    static void editDetails(Activity activity, String title) {
        View list = activity.findViewById(R.id.sets_list);
        for (int i = 0; i < count(list); i++) {
            View card = row(list, i);
            if (texts(card, new ArrayList<>()).contains(title)) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                // Card width in pixels: 180 dp times the density, minus the card's side margins;
                // at density 2 that is 360 minus the margins.
                int width = Math.round(180 * activity.getResources().getDisplayMetrics().density) - margins.leftMargin - margins.rightMargin;
                // Exact width and unbounded height, as the column would measure the card.
                card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
                // A zero width here would mean the edit button does not fit in that column.
                assertTrue(card.findViewById(R.id.action_button).getWidth() > 0);
                card.findViewById(R.id.action_button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(title);
    }

    /** The visibility of the linked works box of the card that shows title (a saved piece links to no other). */
    static int linkedBox(Activity activity, String title) {
        // Scans the rows in adapter order, so the first card showing title is the one measured.
        View list = activity.findViewById(R.id.sets_list);
        for (int i = 0; i < count(list); i++) {
            View card = row(list, i);
            if (texts(card, new ArrayList<>()).contains(title)) return card.findViewById(R.id.linked_box).getVisibility();
        }
        throw new AssertionError(title);
    }

    static void search(Activity activity, String text) {
        // The search item held by the files screen.
        android.view.MenuItem item = ((de.midenor.notenkladde.ui.files.FilesFragment) files(activity)).searchMenuItem;
        item.expandActionView();
        ((androidx.appcompat.widget.SearchView) item.getActionView()).setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSearchesFiltersEditsAndDeletes() throws Exception {
        File dir = library(temp.newFolder("library"));
        File json = new File(dir, "notenkladde.json");
        Activity activity = open(dir);
        // Waits until the adapter holds at least seven items.
        await(() -> count(activity.findViewById(R.id.sets_list)) >= 7);
        // Cards (the default): every piece with its title, the two image pages as one; a card's tag filters.
        String shown = rows(activity.findViewById(R.id.sets_list));
        // The untitled Markdown piece shows as "evening".
        for (String title : new String[]{"Sonata", "Concerto", "Lied", "evening", "Etude"}) assertTrue(title + " in " + shown, shown.contains(title));
        // The image piece gets a preview painted from its first page, saved beside the pieces and shown on its card.
        await(() -> new File(dir, "previews/d4.png").exists() && new File(dir, "previews/a1.png").exists() && new File(dir, "previews/f6.png").exists());
        BooleanSupplier previewShown = () -> {
            // The last row of the cards list must be Etude, with its preview cropped to fill the
            // view.
            View etude = row(activity.findViewById(R.id.sets_list), count(activity.findViewById(R.id.sets_list)) - 1);
            return texts(etude, new ArrayList<>()).contains("Etude") && ((android.widget.ImageView) etude.findViewById(R.id.primary_view))
                    .getScaleType() == android.widget.ImageView.ScaleType.CENTER_CROP;
        };
        await(previewShown);
        assertTrue(previewShown.getAsBoolean());
        assertTrue(new File(dir, "previews/a1.png").exists() && new File(dir, "previews/f6.png").exists());
        for (int i = 0, n = count(activity.findViewById(R.id.sets_list)); i < n; i++) {
            // Only the card that shows the piano tag has such a chip; clicking it filters by that
            // tag.
            View chip = tagChip(row(activity.findViewById(R.id.sets_list), i), "piano");
            if (chip != null) chip.performClick();
        }
        // The filter keeps Sonata and drops Lied, which is tagged choir.
        shows(activity, "Sonata", "Lied");
        shadowOf(activity).clickMenuItem(R.id.files_reset_filter);
        shows(activity, "Lied", null);
        editDetails(activity, "Lied");
        android.app.Dialog details = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) details.findViewById(R.id.title_input)).setText("Abendlied");
        ((TextView) details.findViewById(R.id.contributors_input)).setText("choir, night");
        ((androidx.appcompat.app.AlertDialog) details).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !details.isShowing());
        String saved = Files.readString(json.toPath());
        assertTrue(saved, saved.contains("Abendlied"));
        shows(activity, "Abendlied", null);
        // The renamed piece links to no other work, so its linked box is gone.
        assertEquals(View.GONE, linkedBox(activity, "Abendlied"));
        editDetails(activity, "Abendlied");
        android.app.Dialog reopened = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Reopening the editor shows the values just saved.
        assertEquals("Abendlied", ((TextView) reopened.findViewById(R.id.title_input)).getText().toString());
        assertEquals("choir, night", ((TextView) reopened.findViewById(R.id.contributors_input)).getText().toString());
        reopened.dismiss();

        // The list: every piece again, searched by title and label, filtered by a tag.
        shadowOf(activity).clickMenuItem(R.id.files_view_mode);
        shown = rows(activity.findViewById(R.id.sets_list));
        for (String title : new String[]{"Sonata", "Concerto", "Abendlied", "evening", "Etude"}) assertTrue(title + " in " + shown, shown.contains(title));

        // A lower-case query finds the capitalized title.
        search(activity, "sonata");
        shows(activity, "Sonata", "Abendlied");
        // The untitled piece is found by its shown label.
        search(activity, "evening");
        shows(activity, "evening", "Abendlied");
        // An empty query shows every piece again.
        search(activity, "");
        shows(activity, "Sonata", null);

        // The row menu offers the piece's tags; picking one sets a tag filter and shows the filter
        // chip.
        rowMenu(activity.findViewById(R.id.sets_list), "Sonata", "piano");
        shows(activity, "Sonata", "Abendlied");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_chip).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.files_reset_filter);
        shows(activity, "Abendlied", null);

        // Each kind opens its viewer: notation, song sheets (ChordPro and Markdown), score pages.
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController((androidx.fragment.app.Fragment) files(activity));
        String[] titles = {"Sonata", "Concerto", "Abendlied", "evening", "Etude"};
        // Parallel arrays: titles[t] must open viewers[t], so Etude opens DisplayFragment.
        String[] viewers = {"NotationFragment", "DisplayFragment", "LyricsFragment", "LyricsFragment", "DisplayFragment"};
        for (int t = 0; t < titles.length; t++) {
            String title = titles[t];
            View current = activity.findViewById(R.id.sets_list);
            for (int i = 0; i < count(current); i++) {
                View row = row(current, i);
                // Clicks every row whose texts include the exact title.
                if (texts(row, new ArrayList<>()).contains(title)) row.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The current destination's simple class name names the viewer that opened.
            assertEquals(title, viewers[t], files(activity).getClass().getSimpleName());
            // Pops back to the list before the next title.
            nav.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View list = activity.findViewById(R.id.sets_list);
        // Deletes the untitled Markdown piece; its confirmation dialog comes next.
        rowMenu(list, "evening", activity.getString(R.string.action_delete));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the file to go; the entry c3 must then be gone from the metadata as well.
        await(() -> !new File(dir, "lyrics/evening.md").exists());
        assertFalse(new File(dir, "lyrics/evening.md").exists());
        assertFalse(Files.readString(json.toPath()).contains("\"c3\""));
    }
}
