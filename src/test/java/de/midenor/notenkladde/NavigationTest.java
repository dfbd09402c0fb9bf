/*
 * Builds a one-piece library in a temporary folder: a ChordPro song "Alpha" and the
 * notenkladde.json index that lists it. The test picks that folder through the activity-result
 * picker, then walks every destination from a known screen: the overflow screens, a song sheet,
 * the two-works screen and the folder import reached from Settings. shows() is the common check;
 * it idles first, then asserts the nav destination and the action bar title. idle0 and answer are
 * also used by PedalKeysTest.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

/** Each destination opens under its own title, and the up arrow and back return to the one before. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * A fresh folder for each test; its root becomes the library folder.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Lets the app's background work and the main looper run until the screen settles. */
    static void idle0() {
        // Forty rounds of idling plus a 25 ms real sleep, about one second in all. Background work
        // only posts its result to the main looper when it finishes, so a single idle could miss
        // results that arrive later.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    static void answer(ShadowActivity shadow, Uri tree) {
        // Replies to the activity that the previous click started for a result, with RESULT_OK and
        // tree as its data, as a folder picker would. If the click started nothing, there is no
        // intent to answer and this line fails.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(tree));
    }

    static void shows(Activity activity, int destination, String title) {
        idle0();
        assertEquals(destination, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        // String.valueOf turns a null title into "null", so a missing title fails the compare
        // instead of throwing.
        assertEquals(title, String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle()));
    }

    @Test
    public void eachScreenShowsItsTitleAndUpAndBackReturn() throws Exception {
        File dir = tmp.getRoot();
        new File(dir, "lyrics").mkdirs();
        Files.writeString(new File(dir, "lyrics/a.cho").toPath(), "{title: Alpha}\n[C]Hello\n");
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":[{\"id\":\"a1\",\"createdAt\":"
                + "\"2024-01-01T00:00:00Z\",\"fileType\":\"lyrics\",\"format\":\"chordpro\",\"file\":\"lyrics/a.cho\",\"workTitle\":\"Alpha\"}]}");
        // The list view is chosen before the activity starts, so the library shows its rows in
        // sets_list, which the row lookups below index into.
        RuntimeEnvironment.getApplication().getSharedPreferences("files", 0).edit().putString("view", "List").commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Uri tree = HostDocs.install(dir);
        // The library's button opens the folder picker; answering it with tree makes dir the
        // library folder.
        activity.findViewById(R.id.sets_message_button).performClick();
        answer(shadow, tree);
        shows(activity, R.id.libraryFragment, "Library");

        // The overflow holds Sets, Handbook and About; PDF import is reached from the capture screen only.
        assertNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.musicFragment));
        int[] overflow = {R.id.setsFragment, R.id.MusicViewer, R.id.tagsFragment};
        String[] titles = {"Sets", "Handbook", "About"};
        for (int i = 0; i < overflow.length; i++) {
            shadow.clickMenuItem(overflow[i]);
            shows(activity, overflow[i], titles[i]);
            shadow.clickMenuItem(android.R.id.home);
            shows(activity, R.id.libraryFragment, "Library");
        }

        RecyclerView list = activity.findViewById(R.id.sets_list);
        // Row 0 is the section heading, so the song Alpha is row 1.
        View row = list.getChildAt(1);
        assertEquals("Alpha", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        row.performClick();
        shows(activity, R.id.lyricsFragment, "Alpha");
        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        // Back from the song sheet, pressed instead of the up arrow, must also return to the
        // library.
        shows(activity, R.id.libraryFragment, "Library");
        // The long press offers to open the piece together with itself: the two-works screen.
        list = activity.findViewById(R.id.sets_list);
        // The list is looked up again because the library screen is rebuilt after back. The loop
        // waits up to twenty idle0 rounds for the heading and Alpha rows to be bound.
        for (int i = 0; i < 20 && list.getChildCount() < 2; i++) idle0();
        list.getChildAt(1).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The last popup entry is the one chosen. With Alpha paired with itself, the title joins
        // both titles with " / ".
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(menu.getMenu().size() - 1));
        shows(activity, R.id.nav_compare, "Alpha / Alpha");
        shadow.clickMenuItem(android.R.id.home);
        shows(activity, R.id.libraryFragment, "Library");

        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.Customize);
        // Settings is reached by the bottom item rather than the overflow, so its up arrow below
        // must return to Settings, not the library.
        shows(activity, R.id.Customize, "Settings");
        // Settings' file button also starts a folder picker; the same tree answers it and leads to
        // the folder import screen.
        activity.findViewById(R.id.file_button).performClick();
        answer(shadow, tree);
        shows(activity, R.id.nav_folder_import, "Import from a folder");
        shadow.clickMenuItem(android.R.id.home);
        shows(activity, R.id.Customize, "Settings");
    }
}
