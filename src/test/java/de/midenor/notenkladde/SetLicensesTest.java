/*
 * Checks that a set's licence screen shows one row for each piece in the set, with title, credit,
 * licence and, when the set names one, the part played. It also checks that each row's summary
 * button opens a page with that licence's text. The library reuses SetsTest's LIBRARY with one
 * licence rewritten and a set list appended. The test reaches the set through
 * SetsTest.Steps.openSets, taps the set's row and then its licences chip. Every tap is followed by
 * idling the main looper, so the posted navigation has run before the next screen is read.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.midenor.notenkladde.ui.sets.SetFragment;
import de.midenor.notenkladde.ui.sets.SetLicensesFragment;
import de.midenor.notenkladde.ui.sets.SetsFragment;
import de.midenor.notenkladde.ui.settings.LicenseTextFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The licences of a set's pieces, each with its summary page (the licence's text). */
@RunWith(RobolectricTestRunner.class)
public class SetLicensesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsEachPiecesLicenceAndOpensItsSummary() throws Exception {
        // The work runs in Steps, which is loaded inside the Robolectric sandbox where the app's
        // classes are available.
        new Steps().run(tmp.newFolder());
    }

    /** The steps, apart from the test class, which surefire inspects outside the Robolectric sandbox. */
    static class Steps {
        void run(File dir) throws Exception {
            // LIBRARY stops after the entries array without its closing brace, so appending
            // ",\"setLists\":[...]}" completes the object. Only brook carries CC0, so the replace
            // changes only its licence. Works may be a bare id or an object with work and
            // instrument; only brook's object form names a part.
            Files.write(new File(dir, "notenkladde.json").toPath(), (SetsTest.Steps.LIBRARY.replace("CC0", "Public domain") + ",\"setLists\":[{\"id\":\"s1\",\"name\":\"Gig\","
                    + "\"createdAt\":\"2024-02-01T00:00:00Z\",\"works\":[\"air\",{\"work\":\"brook\",\"instrument\":\"Violin\"},\"canon\"]}]}").getBytes("UTF-8"));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SetsFragment sets = (SetsFragment) SetsTest.Steps.openSets(activity, dir);
            RecyclerView list = (RecyclerView) sets.binding.recyclerView;
            // rows lays the list out so that child 0, the only set, exists to be tapped.
            SetsTest.Steps.rows(list).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((View) ((SetFragment) SetsTest.Steps.shown(activity)).binding.licensesChip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            SetLicensesFragment licences = (SetLicensesFragment) SetsTest.Steps.shown(activity);
            ViewGroup rows = (ViewGroup) licences.binding.list;
            // One row for each work of the set, in the set's order: air, brook, canon.
            assertEquals(3, rows.getChildCount());
            // Only Brook has a fourth expected text, so the inner loop reads the part view for
            // Brook alone; Air and Canon check just title, credit and licence.
            String[][] expected = {{"Air", "Credit: Air Author", "License: CC BY 4.0"}, {"Brook", "Credit: Brook Author", "License: Public domain", "Part: Violin"},
                    {"Canon", "Credit: Canon Author", "License: CC BY-SA 4.0"}};
            // Indexed in step with the columns of expected: title, credit, licence text, part.
            int[] views = {R.id.set_license_title, R.id.set_license_credit, R.id.set_license_text, R.id.set_license_part};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < expected[i].length; j++) {
                    assertEquals(expected[i][j], ((TextView) rows.getChildAt(i).findViewById(views[j])).getText().toString());
                }
                // The summary button shows on every row, including the public-domain one.
                assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.set_license_summary).getVisibility());
            }
            // The summary buttons of Canon (CC BY-SA) and Brook (public domain) open the licence's text page, titled with it.
            String[][] pages = {{"2", "Creative Commons Attribution-ShareAlike (CC BY-SA)", "same licence"}, {"1", "Public domain", "in the public domain"}};
            for (String[] page : pages) {
                // Looked up again on each pass, so the click reaches the list that the licences
                // screen shows after the previous back press.
                rows = (ViewGroup) ((SetLicensesFragment) SetsTest.Steps.shown(activity)).binding.list;
                rows.getChildAt(Integer.parseInt(page[0])).findViewById(R.id.set_license_summary).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(SetsTest.Steps.shown(activity) instanceof LicenseTextFragment);
                assertEquals(page[1], activity.getSupportActionBar().getTitle().toString());
                assertTrue(((TextView) activity.findViewById(R.id.license_text)).getText().toString().contains(page[2]));
                // Back returns to the licences list for the next page, or ends the test after the
                // last one.
                activity.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
