/*
 * Drives set lists from an empty start through the UI and checks both the screens and the saved
 * notenkladde.json. The test writes three image pieces, opens Sets with the library folder, and
 * adds two sets after a blank name. It then fills one set with pieces, a name, players, tags and a
 * date, reorders it, gives one piece an instrument, removes a piece, opens a piece and deletes the
 * other set. Steps also holds helpers used by SetLicensesTest: LIBRARY, openSets, shown and rows.
 * Progress is awaited by polling, through until, either the view model's catalog text or the file
 * on disk, since saving and loading finish after the tap.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.MaterialDatePicker;

import de.midenor.notenkladde.ui.sets.SetFragment;
import de.midenor.notenkladde.ui.sets.SetsFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.function.BooleanSupplier;

import unnamed.LoadedData;

/** Set lists from the start: two made (a blank name saves none), filled, ordered, edited, a piece opened, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class SetsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void setsAreMadeFilledOrderedEditedOpenedAndDeleted() throws Exception {
        // The work runs in Steps, which is loaded inside the Robolectric sandbox where the app's
        // classes are available.
        new Steps().run(tmp.newFolder());
    }

    /** The steps, apart from the test class, which surefire inspects outside the Robolectric sandbox. */
    static class Steps {
        /** notenkladde.json's start, without its closing brace: three image pieces, each with a licence. */
        static final String LIBRARY = "{\"schemaVersion\":2,\"entries\":[" + piece("air", "Air", "CC BY 4.0") + ","
                + piece("brook", "Brook", "CC0") + "," + piece("canon", "Canon", "CC BY-SA 4.0") + "]";

        /**
         * Builds one image entry: the file is images/<id>.png and the author is the title plus "
         * Author". For example, piece("air", "Air", "CC BY 4.0") gives workTitle Air and author
         * "Air Author".
         */
        static String piece(String id, String title, String license) {
            return "{\"id\":\"" + id + "\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"image\",\"format\":\"png\",\"file\":\"images/"
                    + id + ".png\",\"workTitle\":\"" + title + "\",\"author\":\"" + title + " Author\",\"license\":\"" + license + "\"}";
        }

        /**
         * Polls at most 400 times with 25 ms sleeps, about ten seconds in all, idling the main
         * looper each time so results posted to it are handled. A last idle and assert fail the
         * test if the condition never held.
         */
        static void until(BooleanSupplier done) throws InterruptedException {
            for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(done.getAsBoolean());
        }

        /**
         * The screen at the top of the navigation stack is the primary navigation fragment of the
         * nav host's child manager. It is returned as Object, so callers cast it to the screen
         * they expect.
         */
        static Object shown(Activity activity) {
            NavHostFragment host = (NavHostFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            return host.getChildFragmentManager().getPrimaryNavigationFragment();
        }

        /** Opens Sets from the overflow menu and answers its folder request with dir; returns the screen once loaded. */
        static Object openSets(Activity activity, File dir) throws Exception {
            // The Uri from HostDocs.install(dir) is handed back below as the folder the user
            // picked.
            Uri tree = HostDocs.install(dir);
            // Selects the Sets item of the overflow menu, which navigates to SetsFragment once the
            // looper idles.
            shadowOf(activity).clickMenuItem(R.id.setsFragment);
            shadowOf(Looper.getMainLooper()).idle();
            SetsFragment sets = (SetsFragment) shown(activity);
            ((View) sets.binding.button).performClick();
            // Robolectric records the started intent instead of showing a picker, so the test
            // checks that it asks for a document tree.
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.getAction());
            // Answers that request with RESULT_OK and the tree Uri, as if the user chose dir.
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(tree));
            // The screen is usable only once the catalog holds LoadedData.
            until(() -> sets.getViewModel().catalog.getValue() instanceof LoadedData);
            return sets;
        }

        /** The list laid out, so that its rows are there to tap. */
        static RecyclerView rows(Object list) {
            RecyclerView rows = (RecyclerView) list;
            // Robolectric does not lay views out by itself, so without this the RecyclerView would
            // have no children. The raw ints are read as measure specs whose top bits are zero,
            // that is, mode UNSPECIFIED. The layout then gives a 1000 by 2000 area in which the
            // adapter binds its rows.
            rows.measure(1000, 2000);
            rows.layout(0, 0, 1000, 2000);
            return rows;
        }

        static String json(File dir) {
            try {
                // Any exception while reading yields an empty string instead of failing the test.
                return new String(Files.readAllBytes(new File(dir, "notenkladde.json").toPath()), "UTF-8");
            } catch (Exception e) {
                return "";
            }
        }

        /** Whether the sets as the screens have them (saved and loaded again) show text. */
        static boolean shows(SetsFragment sets, String text) {
            // Relies on the catalog's string form listing its fields, for example "name=Gig", so a
            // wait can match saved values without knowing the data types. A null catalog reads as
            // "null".
            return String.valueOf(sets.getViewModel().catalog.getValue()).contains(text);
        }

        /**
         * Depth-first search for the first EditText in the view tree; returns null when there is
         * none.
         */
        static EditText edit(View view) {
            if (view instanceof EditText) return (EditText) view;
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
            return null;
        }

        /** The row of list that shows text. */
        static View row(RecyclerView list, String text) {
            // Only laid-out children are searched, so the list must have gone through rows first.
            // An AssertionError names the missing text.
            for (int i = 0; i < list.getChildCount(); i++) {
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return list.getChildAt(i);
            }
            throw new AssertionError("No row shows " + text);
        }

        /**
         * After the positive button is clicked, idling runs whatever its listener posted, such as
         * closing the dialog or navigating.
         */
        static void ok(Dialog dialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        void run(File dir) throws Exception {
            // The image files must exist on disk for the three image entries in LIBRARY.
            new File(dir, "images").mkdirs();
            for (String id : new String[]{"air", "brook", "canon"}) {
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 30, 1), "png", new File(dir, "images/" + id + ".png"));
            }
            // The added brace closes LIBRARY, so the library starts with no setLists.
            Files.write(new File(dir, "notenkladde.json").toPath(), (LIBRARY + "}").getBytes("UTF-8"));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SetsFragment sets = (SetsFragment) openSets(activity, dir);
            // The blank name comes first and must save nothing; then Gig and Rehearsal are
            // created.
            for (String name : new String[]{"  ", "Gig", "Rehearsal"}) {
                ((View) sets.binding.fab).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                edit(dialog.getWindow().getDecorView()).setText(name);
                ok(dialog);
                // For the blank name the wait asks for no text, so it passes at once. That nothing
                // was saved is checked by the count of two rows that follows.
                until(() -> shows(sets, name.trim().isEmpty() ? "" : "name=" + name));
            }
            until(() -> rows(sets.binding.recyclerView).getChildCount() == 2);
            row(rows(sets.binding.recyclerView), "Gig").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping Gig's row navigates to its SetFragment.
            SetFragment set = (SetFragment) shown(activity);

            // The edit chip: three pieces added, name, players, tags and a date.
            ((View) set.binding.editChip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The editor is a DialogFragment tagged "edit_set" in the set screen's parent fragment
            // manager.
            Dialog editor = ((DialogFragment) set.getParentFragmentManager().findFragmentByTag("edit_set")).getDialog();
            editor.findViewById(R.id.set_item_add_entry).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            // The picker's list reuses the tag_list id; it offers all three library pieces, and
            // the loop ticks each one in library order.
            ListView choices = picker.findViewById(R.id.tag_list);
            assertEquals(3, choices.getAdapter().getCount());
            for (int i = 0; i < 3; i++) choices.performItemClick(null, i, i);
            ok(picker);
            // In the editor, tag_list is the ChipGroup of chosen pieces, with Air first.
            ChipGroup pieces = editor.findViewById(R.id.tag_list);
            assertEquals("Air", ((Chip) pieces.getChildAt(0)).getText().toString());
            ((EditText) editor.findViewById(R.id.set_item_title_input)).setText("Summer gig");
            ((EditText) editor.findViewById(R.id.set_item_played_with_input)).setText("Anna");
            ((EditText) editor.findViewById(R.id.set_item_tags_input)).setText("summer, outdoor");
            editor.findViewById(R.id.set_item_add_date).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) set.getParentFragmentManager().findFragmentByTag("set_date");
            // getDateSelector is not public, so it is reached by reflection to select a day
            // directly instead of tapping through the calendar. The day is given as UTC midnight
            // in epoch milliseconds.
            java.lang.reflect.Method selector = MaterialDatePicker.class.getDeclaredMethod("getDateSelector");
            selector.setAccessible(true);
            ((com.google.android.material.datepicker.DateSelector<?>) selector.invoke(datePicker))
                    .select(LocalDate.of(2030, 6, 21).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            // Only confirming passes the selected day back to the editor.
            datePicker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ok(editor);
            // Saving fills the set screen's list with the three pieces.
            until(() -> rows(set.binding.list).getChildCount() == 3);
            // The comma-separated tag input is split, trimmed and joined with " · " in the view
            // named rehearsalsText.
            assertEquals("Tags: summer · outdoor", ((android.widget.TextView) set.binding.rehearsalsText).getText().toString());

            // The first piece moves down one place; the second (now Air) is played on the violin.
            rows(set.binding.list).getChildAt(0).performAccessibilityAction(R.id.set_work_action_down, null);
            until(() -> shows(sets, "works=[SetListWork(work=brook"));
            // Row 1 is now Air; its kind chip opens the dialog tagged "instrument".
            rows(set.binding.list).getChildAt(1).findViewById(R.id.kind_chip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog instrument = ((DialogFragment) set.getParentFragmentManager().findFragmentByTag("instrument")).getDialog();
            edit(instrument.getWindow().getDecorView()).setText("Violin");
            ok(instrument);
            until(() -> shows(sets, "instrument=Violin"));

            // Canon is removed in the edit dialog.
            ((View) set.binding.editChip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            editor = ((DialogFragment) set.getParentFragmentManager().findFragmentByTag("edit_set")).getDialog();
            pieces = editor.findViewById(R.id.tag_list);
            // The order in the editor follows the set, so chip 2 is Canon; its close icon removes
            // it.
            assertEquals("Canon", ((Chip) pieces.getChildAt(2)).getText().toString());
            ((Chip) pieces.getChildAt(2)).performCloseIconClick();
            ok(editor);
            until(() -> !shows(sets, "work=canon"));
            // setLists keeps creation order, so Gig comes first and Rehearsal second.
            JSONArray saved = new JSONObject(json(dir)).getJSONArray("setLists");
            assertEquals(2, saved.length());
            JSONObject gig = saved.getJSONObject(0);
            // id and createdAt are generated when the set is saved, so they are dropped before
            // comparing with fixed text.
            gig.remove("id");
            gig.remove("createdAt");
            // The expected works are Brook with no instrument and Air on the violin. Each work is
            // saved as an object, even one without an instrument.
            assertEquals(new JSONObject("{\"name\":\"Summer gig\",\"playedWith\":\"Anna\",\"dates\":[\"2030-06-21\"],\"tags\":[\"summer\",\"outdoor\"],"
                    + "\"works\":[{\"work\":\"brook\"},{\"work\":\"air\",\"instrument\":\"Violin\"}]}").toString(), gig.toString());
            assertEquals("Rehearsal", saved.getJSONObject(1).getString("name"));

            // A piece opens from the set.
            rows(set.binding.list).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The piece screen receives the work id, here brook, as its "entry" argument.
            assertEquals("brook", ((Fragment) shown(activity)).requireArguments().getString("entry"));

            // Back on the sets, Rehearsal is deleted.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // The sets screen is read again, since it is a different instance from the one opened
            // at the start.
            SetsFragment again = (SetsFragment) shown(activity);
            until(() -> rows(again.binding.recyclerView).getChildCount() == 2);
            // A long press asks for confirmation before deleting the set.
            row(rows(again.binding.recyclerView), "Rehearsal").performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            ok(ShadowDialog.getLatestDialog());
            // Deletion shows on disk only after saving finishes, so the test waits for the file
            // and then counts a single set left.
            until(() -> !json(dir).contains("Rehearsal"));
            assertEquals(1, new JSONObject(json(dir)).getJSONArray("setLists").length());
        }
    }
}
