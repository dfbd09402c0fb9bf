/*
 * Builds a library folder with image pieces and a PDF piece, then opens them in DisplayFragment by
 * navigating straight to displayFragment with the arguments the library passes. It checks
 * ScoreView's page labels, turning by buttons and Page Down, the zoom buttons, a pinch and a drag,
 * and the message shown for a missing file. settle() runs the main looper, draws the decor view
 * and sleeps so that background loads can post their results. open() repeats settle() until
 * shown() sees every page tile's bitmap loaded. touch() builds multi-pointer MotionEvents from
 * flat coordinate pairs for the gestures.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.display.ScoreView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** A piece of page images and a PDF piece open from the library on their pages; ‹ › and a pedal key turn them, − + and a pinch zoom, a drag pans. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScorePagesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A library of two image pieces, a1..a3 and b1, b2 (each page a small PNG of its own colour), and a PDF piece c of two pages. */
    static File library(TemporaryFolder tmp) throws Exception {
        // newFolder("library") throws if that folder already exists in the rule's root, so
        // library() can run only once per test.
        File dir = tmp.newFolder("library");
        new File(dir, "pages").mkdir();
        // Colours cycle with i % 3: a1 red, a2 green, a3 blue, b1 red, b2 green, so neighbouring
        // pages differ.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        StringBuilder json = new StringBuilder("{\"schemaVersion\":2,\"entries\":[");
        String[] ids = {"a1", "a2", "a3", "b1", "b2"};
        for (int i = 0; i < ids.length; i++) {
            Bitmap page = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            page.eraseColor(colors[i % 3]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "pages/" + ids[i] + ".png"))) {
                page.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The piece letter and page number come from the id's two characters: a2 becomes
            // workTitle "Piece a", group "ga" and number 2. The digit is written into the JSON
            // unquoted, so the second character must be a digit.
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(ids[i]).append("\",\"createdAt\":\"2024-01-01T00:00:00Z\",")
                    .append("\"fileType\":\"image\",\"format\":\"png\",\"file\":\"pages/").append(ids[i]).append(".png\",")
                    .append("\"workTitle\":\"Piece ").append(ids[i].charAt(0)).append("\",\"page\":{\"group\":\"g").append(ids[i].charAt(0)).append("\",\"number\":").append(ids[i].charAt(1)).append("}}");
        }
        // Two blank pages. Entry c carries no page object, so its two-page count comes from the
        // PDF itself.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = new org.apache.pdfbox.pdmodel.PDDocument()) {
            pdf.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            pdf.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            pdf.save(new File(dir, "pages/c.pdf"));
        }
        json.append(",{\"id\":\"c\",\"createdAt\":\"2024-01-01T00:00:00Z\",\"fileType\":\"score\",\"format\":\"pdf\",\"file\":\"pages/c.pdf\",\"workTitle\":\"Piece c\"}");
        Files.writeString(new File(dir, "notenkladde.json").toPath(), json.append("]}"));
        return dir;
    }

    /** MainActivity with dir chosen as the library folder (LibraryTest.open), its pieces listed. */
    static Activity start(File dir) throws Exception {
        Activity activity = LibraryTest.open(dir);
        // Settling lets the library load before any navigation.
        settle(activity);
        return activity;
    }

    /** Opens entry as the library does (AppUtils.navigateToViewer: "entry" and "title") and returns its score screen once its pages show. */
    @SuppressWarnings("unchecked") static <T> T open(Activity activity, String entry) {
        navigate(activity, entry);
        settle(activity);
        DisplayFragment screen = screen(activity);
        // After the first settle the new fragment is current. Up to twenty more rounds wait for
        // its pages, and the screen is returned even if they never load, so the caller's asserts
        // report it.
        for (int i = 0; i < 20 && !shown(screen); i++) settle(activity);
        return (T) screen;
    }

    /** Asks for entry's score screen as the library does (AppUtils.navigateToViewer: "entry" and "title"). */
    static void navigate(Activity activity, String entry) {
        Bundle arguments = new Bundle();
        arguments.putString("entry", entry);
        // The title repeats the library's "Piece " plus letter, so "c" gives "Piece c", as in
        // library().
        arguments.putString("title", "Piece " + entry.charAt(0));
        ((NavHostFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController().navigate(R.id.displayFragment, arguments);
    }

    /** The screen shown (DisplayFragment once a score screen is). */
    @SuppressWarnings("unchecked") static <T> T screen(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The cast is unchecked; a wrong T fails at the caller's assignment, not here.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Whether the score screen shows its pages, each page's image loaded. */
    static boolean shown(Object fragment) {
        DisplayFragment screen = (DisplayFragment) fragment;
        // binding is null until the view exists, and binding.third is the ScoreView. Every
        // PageTile must have a non-null bitmap.
        ScoreView score = screen.binding == null ? null : (ScoreView) screen.binding.third;
        if (score == null || score.pages.isEmpty()) return false;
        for (Object page : score.pages) if (((unnamed.PageTile) page).bitmap == null) return false;
        return true;
    }

    /** Lets the loads in the background and the main looper run, drawing the window as the host does. */
    static void settle(Activity activity) {
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < 15; i++) {
            // Fifteen rounds, each advancing the main looper by 50 ms, drawing the whole window
            // into a fresh bitmap and sleeping 40 ms of real time for background threads.
            // Math.max(1, …) is needed because a bitmap of zero width or height cannot be created
            // before the first layout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
            SystemClock.sleep(40);
        }
    }

    static MotionEvent touch(int action, float[] xy, int tool, int buttons) {
        // xy holds x, y pairs, so {x0, y0, x1, y1} makes two pointers with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = tool;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now, metaState is 0, and buttonState is buttons.
        // Precision is 1 in x and y, and the device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, buttons, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pagesShowTurnAndZoom() throws Exception {
        Activity activity = start(library(tmp));
        DisplayFragment screen = open(activity, "a1");
        // binding.second is the page label and binding.third is the ScoreView.
        ScoreView score = (ScoreView) screen.binding.third;
        TextView label = (TextView) screen.binding.second;
        // One page shows at a time, and "Page 1 of 3" counts the three entries of group ga.
        assertEquals(1, score.pages.size());
        assertTrue(((unnamed.PageTile) score.pages.get(0)).bitmap != null);
        assertEquals("Page 1 of 3", label.getText().toString());

        // Next, Page Down and previous take the label from page 1 to 2, then to 3, then back to 2.
        activity.findViewById(R.id.page_next).performClick();
        settle(activity);
        assertEquals("Page 2 of 3", label.getText().toString());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PAGE_DOWN));
        settle(activity);
        assertEquals("Page 3 of 3", label.getText().toString());
        activity.findViewById(R.id.page_previous).performClick();
        settle(activity);
        assertEquals("Page 2 of 3", label.getText().toString());

        activity.findViewById(R.id.page_zoom_in).performClick();
        // One zoom-in step sets the scale to 1.25, and one zoom-out step returns it to 1.0.
        assertEquals(1.25, score.transform.scale, 1e-6);
        activity.findViewById(R.id.page_zoom_out).performClick();
        assertEquals(1.0, score.transform.scale, 1e-6);
        float cx = score.getWidth() / 2f, cy = score.getHeight() / 2f;
        // Step 0 puts finger 0 down at cx - 100 and adds finger 1 at cx + 100 with
        // ACTION_POINTER_DOWN for pointer index 1. Steps 1 to 6 move each finger out by 20 px, so
        // the spread grows from 200 to 440 px, a ratio of 2.2, and the scale must end above 1.5.
        for (int step = 0; step <= 6; step++) {
            float d = 100 + 20 * step;
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (step == 0) score.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[] {cx - d, cy}, MotionEvent.TOOL_TYPE_FINGER, 0));
            score.dispatchTouchEvent(touch(action, new float[] {cx - d, cy, cx + d, cy}, MotionEvent.TOOL_TYPE_FINGER, 0));
        }
        // Finger 1 lifts first, then finger 0, which ends the gesture.
        score.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] {cx - 220, cy, cx + 220, cy}, MotionEvent.TOOL_TYPE_FINGER, 0));
        score.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, new float[] {cx - 220, cy}, MotionEvent.TOOL_TYPE_FINGER, 0));
        assertTrue("pinch zooms in: " + score.transform.scale, score.transform.scale > 1.5);
        double x = score.transform.x;
        // One finger moves left 20 px per step until it is 100 px left of centre; the content must
        // follow, lowering transform.x.
        score.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[] {cx, cy}, MotionEvent.TOOL_TYPE_FINGER, 0));
        for (int step = 1; step <= 5; step++) {
            score.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[] {cx - 20 * step, cy}, MotionEvent.TOOL_TYPE_FINGER, 0));
        }
        score.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, new float[] {cx - 100, cy}, MotionEvent.TOOL_TYPE_FINGER, 0));
        assertTrue("a drag pans", score.transform.x < x);

        // b2 must show "Page 1 of 2" for group gb. c, the PDF, must also show two pages, and its
        // first page must be rendered to a bitmap.
        screen = open(activity, "b2");
        assertEquals("Page 1 of 2", ((TextView) screen.binding.second).getText().toString());
        screen = open(activity, "c");
        assertEquals("Page 1 of 2", ((TextView) screen.binding.second).getText().toString());
        assertTrue(((unnamed.PageTile) ((ScoreView) screen.binding.third).pages.get(0)).bitmap != null);
    }

    @Test
    public void labelShowsAndAMissingFileIsTold() throws Exception {
        File dir = library(tmp);
        // c.pdf is deleted while its entry stays, for the missing-file case.
        Files.delete(new File(dir, "pages/c.pdf").toPath());
        Activity activity = start(dir);
        // The label, set as the pages are laid out, shows its text with the window not drawn in between (as on a device).
        navigate(activity, "a1");
        // This loop only idles the looper and sleeps, never drawing the window, for up to sixty
        // rounds until the label has text. The label must then also be wider than zero, so it gets
        // laid out without a draw pass.
        for (int i = 0; i < 60 && !(screen(activity) instanceof DisplayFragment && shown(screen(activity))
                && ((TextView) ((DisplayFragment) screen(activity)).binding.second).length() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        TextView label = (TextView) ((DisplayFragment) screen(activity)).binding.second;
        assertEquals("Page 1 of 3", label.getText().toString());
        assertTrue("label width " + label.getWidth(), label.getWidth() > 0);

        // The previous screen is kept, so the wait below passes only once navigating to c has
        // replaced it.
        Object first = screen(activity);
        navigate(activity, "c");
        String missing = activity.getString(R.string.piece_not_found);
        // With its PDF gone, c's screen must put piece_not_found into the label, binding.second.
        Viewers.await("c's file missing told", () -> screen(activity) != first && ((DisplayFragment) screen(activity)).binding != null
                && missing.equals(((TextView) ((DisplayFragment) screen(activity)).binding.second).getText().toString()));
    }
}
