/*
 * Builds a library with a 200-line ChordPro song, Alpha, and a two-page image piece, Beta, made of
 * blank 200 by 300 PNGs in group g. It picks the library through NavigationTest's helpers and
 * checks page turning by key. turned() reports whether the open pane's back control is visible,
 * which marks a piece past its first page. The default keys are tried in forward and back pairs.
 * Then Settings assigns B to Next, after which Page Down no longer turns the page and B does.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.PageNavBinding;
import unnamed.WorkPanes;

/** Pedal keys turn the pages of a song sheet and a score: the default keys, then a key assigned in Settings instead. */
@RunWith(RobolectricTestRunner.class)
public class PedalKeysTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static void press(Activity activity, int key) {
        // Both halves of a press are sent, and idle0 lets the turn settle before turned() reads
        // the pane.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        NavigationTest.idle0();
    }

    /** Whether the piece shows its back button, that is, stands past its first page. */
    static boolean turned(Activity activity) {
        // The first of WorkPanes.visiblePanes is the open piece's pane; checkedStates in its
        // buttons is the control shown past page 1.
        PageNavBinding pane = WorkPanes.visiblePanes(activity.findViewById(R.id.nav_host_fragment)).get(0);
        return ((View) pane.buttons.checkedStates).getVisibility() == View.VISIBLE;
    }

    static void open(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.sets_list);
        // Waits up to twenty idle0 rounds until all four rows exist, then clicks the row at the
        // given index.
        for (int i = 0; i < 20 && list.getChildCount() < 4; i++) NavigationTest.idle0();
        list.getChildAt(row).performClick();
        NavigationTest.idle0();
    }

    @Test
    public void pedalKeysTurnTheSongSheetsPages() throws Exception {
        File dir = tmp.getRoot();
        new File(dir, "lyrics").mkdirs();
        StringBuilder song = new StringBuilder("{title: Alpha}\n");
        // Two hundred lines, so the song sheet runs past one screen and has a later page to turn
        // to.
        for (int i = 0; i < 200; i++) song.append("[C]Line ").append(i).append(" of the [G]song\n");
        Files.writeString(new File(dir, "lyrics/a.cho").toPath(), song);
        new File(dir, "images").mkdirs();
        String pages = "";
        for (int page = 1; page <= 2; page++) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(dir, "images/b" + page + ".png"));
            // Both images share group g and workTitle Beta, so they form one piece with pages
            // numbered 1 and 2.
            pages += ",{\"id\":\"b" + page + "\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"image\",\"format\":\"png\",\"file\":\"images/b"
                    + page + ".png\",\"workTitle\":\"Beta\",\"page\":{\"group\":\"g\",\"number\":" + page + "}}";
        }
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":[{\"id\":\"a1\",\"createdAt\":"
                + "\"2024-01-01T00:00:00Z\",\"fileType\":\"lyrics\",\"format\":\"chordpro\",\"file\":\"lyrics/a.cho\",\"workTitle\":\"Alpha\"}" + pages + "]}");
        // The list view makes the rows indexable as named in the rows comment below.
        RuntimeEnvironment.getApplication().getSharedPreferences("files", 0).edit().putString("view", "List").commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.sets_message_button).performClick();
        NavigationTest.answer(shadow, HostDocs.install(dir));
        NavigationTest.idle0();
        // The rows: "Song sheets", Alpha, "Images", Beta (two pages).
        open(activity, 3);
        // In Beta, Page Down from page 1 must leave the first page.
        press(activity, KeyEvent.KEYCODE_PAGE_DOWN);
        assertEquals(true, turned(activity));
        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        open(activity, 1);
        // Alpha opens on its first page, with no back control.
        assertEquals(false, turned(activity));
        // These are parallel arrays: forward[i] turns forward and back[i] turns back, pairing Page
        // Down with Page Up, D-pad right with left, and media next with previous. Each pair
        // returns to page 1, so the next pair starts from there.
        int[] forward = {KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_NEXT};
        int[] back = {KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_PREVIOUS};
        for (int i = 0; i < forward.length; i++) {
            press(activity, forward[i]);
            assertEquals(true, turned(activity));
            press(activity, back[i]);
            assertEquals(false, turned(activity));
        }
        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();

        // Settings: the B key is assigned to "next page"; it replaces the default keys.
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.Customize);
        NavigationTest.idle0();
        ((ViewGroup) activity.findViewById(R.id.pedals_single_rows)).findViewWithTag("Next").findViewById(R.id.pedal_change_button).performClick();
        NavigationTest.idle0();
        // Rows are tagged by action. The "Next" row's change button opens a dialog that takes the
        // next key pressed; only a down event is sent to it.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
        NavigationTest.idle0();
        TextView key = ((ViewGroup) activity.findViewById(R.id.pedals_single_rows)).findViewWithTag("Next").findViewById(R.id.pedal_key_name);
        // Once B is assigned, the row's key name must read "Key B".
        assertEquals("Key B", key.getText().toString());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.libraryFragment);
        NavigationTest.idle0();
        open(activity, 1);
        press(activity, KeyEvent.KEYCODE_PAGE_DOWN);
        // Page Down, a default key, no longer turns the page once Next has its own key, while B
        // does.
        assertEquals(false, turned(activity));
        press(activity, KeyEvent.KEYCODE_B);
        assertEquals(true, turned(activity));
    }
}
