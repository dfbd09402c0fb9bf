/*
 * Runs the whole capture flow under Robolectric with native graphics, so bitmaps are really drawn
 * and encoded. The helpers are also used by FileImportTest: idle pumps the main looper,
 * captureWithFolder picks a library folder, shown returns the current navigation screen, find
 * searches a view tree by text, and photo answers a camera request. The test cancels one photo,
 * then takes a JPEG, drags a page corner, names the piece, and adds a PNG as the second page. It
 * then sets the work title and checks the image files, the library JSON and the library card.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.midenor.notenkladde.ui.capture.PageMarkingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import unnamed.Point;

/** Capture. Two photos become two pages of one new piece with its details, which the library lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {
    /**
     * Forty rounds of idle with 50 ms sleeps, about two seconds, give time to work that does not
     * run on the main looper and posts back to it. A shorter loop can let assertions run before
     * files are written.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Opens the capture screen of a started app and chooses dir as the library folder with its picker; the screen. */
    static Object captureWithFolder(ActivityController controller, File dir) throws Exception {
        // The returned tree Uri for dir is what the folder picker is answered with below.
        Uri tree = HostDocs.install(dir);
        Activity activity = (Activity) controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.gridFragment);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.capture_layout_6453).getVisibility());
        activity.findViewById(R.id.capture_button_6406).performClick();
        // The picker is never shown: the test takes the intent the click started and answers it
        // with the tree Uri.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(tree));
        // Pause and resume follow the result, as they do when coming back from a real picker.
        controller.pause().resume();
        idle();
        return shown(activity);
    }

    /** The screen shown (a Fragment; no AndroidX type in signatures, which JUnit reads outside Robolectric). */
    static Object shown(Activity activity) {
        // The screen on top is the nav host's primary navigation fragment; its type is Fragment,
        // but the return type stays Object.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View find(View view, String text) {
        // contentEquals also matches styled text. The search is depth-first and returns the first
        // match, or null if none is found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks a photo button and answers the camera: a white page on a dark table written to its URI, or cancelled. */
    static void photo(Activity activity, int button, Bitmap.CompressFormat format) throws Exception {
        activity.findViewById(button).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (format != null) {
            // The page is a white rectangle inset 100 px on every side of a dark grey 600 by 800
            // bitmap.
            Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.DKGRAY);
            Paint white = new Paint();
            white.setColor(Color.WHITE);
            new Canvas(page).drawRect(100, 100, 500, 700, white);
            // Written to the EXTRA_OUTPUT Uri carried by the camera request, the place a camera
            // app would save to.
            try (OutputStream out = activity.getContentResolver().openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                page.compress(format, 90, out);
            }
        }
        // A null format means a cancel with nothing written; the result data is null either way,
        // since the photo is delivered through the Uri.
        shadowOf(activity).receiveResult(request, format != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        idle();
    }

    @Test
    public void twoPhotosAreSavedAsOnePieceWithDetails() throws Exception {
        File root = Files.createTempDirectory("library").toFile();
        ActivityController controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = (Activity) controller.get();
        Fragment capture = (Fragment) captureWithFolder(controller, root);

        // The cancelled first photo must add no page; the second must become the piece's first
        // page.
        photo(activity, R.id.capture_button_6766, null);
        photo(activity, R.id.capture_button_6766, Bitmap.CompressFormat.JPEG);
        activity.findViewById(R.id.capture_button_6665).performClick();
        idle();
        PageMarkingView marking = activity.findViewById(R.id.capture_page_marking);
        assertEquals(View.VISIBLE, marking.getVisibility());
        marking.draw(new Canvas(Bitmap.createBitmap(marking.getWidth(), marking.getHeight(), Bitmap.Config.ARGB_8888)));
        Point corner = marking.toView((Point) marking.getPage().corners.get(0));
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down on the first corner, then move and up 20 px right and 20 px down, all at event time
        // 0.
        for (int i = 0; i < 3; i++) marking.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], (float) corner.x + (i > 0 ? 20 : 0), (float) corner.y + (i > 0 ? 20 : 0), 0));
        // Only x is checked, within half a pixel, to see that the drag moved the corner by 20 px.
        assertEquals(corner.x + 20, marking.toView((Point) marking.getPage().corners.get(0)).x, 0.5);
        activity.findViewById(R.id.capture_button_6361).performClick();
        idle();
        activity.findViewById(R.id.capture_button_6274).performClick();
        idle();
        // The file name dialog is found by its tag in the capture screen's child fragment manager.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) capture.getChildFragmentManager().findFragmentByTag("piece_file_name")).getDialog();
        ((TextView) dialog.findViewById(R.id.file_name_input)).setText("Etude");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        photo(activity, R.id.capture_button_6769, Bitmap.CompressFormat.PNG);
        activity.findViewById(R.id.capture_button_7003).performClick();
        idle();
        ((TextView) activity.findViewById(R.id.title_input)).setText("Etude in C");
        activity.findViewById(R.id.capture_button_6866).performClick();
        idle();

        // The second page was taken as PNG but must still be stored as a .jpg, with the (2) suffix
        // after the same base name.
        assertTrue(new File(root, "images/Etude.jpg").isFile());
        assertTrue(new File(root, "images/Etude (2).jpg").isFile());
        String json = Files.readString(new File(root, "notenkladde.json").toPath());
        // Splitting on the title gives one more part than there are matches: two entries with it
        // give three parts, so 3 - 1 = 2.
        assertEquals(json, 2, json.split("\"workTitle\":\"Etude in C\"").length - 1);
        assertTrue(json, json.contains("\"number\":2"));

        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.libraryFragment);
        idle();
        // The card is taken as the grandparent of the title text, so this depends on how deeply
        // the card layout nests it.
        View card = (View) find(((Fragment) shown(activity)).getView(), "Etude in C").getParent().getParent();
        assertNotNull(find(card, "2 pages"));
        // The card's primary_view must have a drawable, which is the check that a thumbnail was
        // set.
        assertNotNull(((ImageView) card.findViewById(R.id.primary_view)).getDrawable());
    }
}
