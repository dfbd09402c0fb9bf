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

import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.display.ScoreView;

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

/** Job 14: a stylus draws on a page shown side by side, the stroke is saved with its page and shows again; the button end erases by cutting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class InkTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A stylus stroke through the window from (x0, y0) to (x1, y1), as fractions of page tile of score, in six moves. */
    static void stroke(Activity activity, View score, PageRect page, double x0, double y0, double x1, double y1, int buttons) {
        int[] at = new int[2];
        score.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i <= 7; i++) {
            double f = Math.min(i, 6) / 6.0;
            float[] xy = {(float) (at[0] + page.x + page.width * (x0 + (x1 - x0) * f)), (float) (at[1] + page.y + page.height * (y0 + (y1 - y0) * f))};
            window.dispatchTouchEvent(touch(i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy, MotionEvent.TOOL_TYPE_STYLUS, buttons));
        }
        settle(activity);
    }

    /** The strokes saved in file once it holds expected of them (the saves run in the background). */
    static int strokes(Activity activity, File file, int expected) throws Exception {
        int count = -1;
        for (int i = 0; i < 20 && count != expected; i++) {
            count = file.exists() ? Files.readString(file.toPath()).split("\"points\"").length - 1 : 0;
            if (count != expected) settle(activity);
        }
        return count;
    }

    @Test
    public void stylusDrawsOnItsPageAndErases() throws Exception {
        File dir = ScorePagesTest.library(tmp);
        Activity activity = ScorePagesTest.start(dir);
        DisplayFragment screen = ScorePagesTest.open(activity, "a1");
        ScoreView score = (ScoreView) screen.binding.third;
        assertEquals(3, score.pages.size());

        stroke(activity, score, score.computeLayout().get(1), 0.2, 0.3, 0.8, 0.6, 0);
        File annotations = new File(dir, "annotations");
        assertEquals(1, strokes(activity, new File(annotations, "a2.json"), 1));
        assertFalse(new File(annotations, "a1.json").exists());

        screen = ScorePagesTest.open(activity, "a1");
        score = (ScoreView) screen.binding.third;
        assertEquals(1, ((PageTile) score.pages.get(1)).annotations.size());
        assertEquals(0, ((PageTile) score.pages.get(0)).annotations.size());

        stroke(activity, score, score.computeLayout().get(1), 0.5, 0.1, 0.5, 0.9, MotionEvent.BUTTON_STYLUS_PRIMARY);
        assertEquals(2, strokes(activity, new File(annotations, "a2.json"), 2));

        // The layers panel adds a layer, named and coloured; it holds the next stroke, in its colour, and hides with it.
        shadowOf(activity).clickMenuItem(R.id.layers_panel);
        settle(activity);
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.layers_add).performClick();
        settle(activity);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) picker.findViewById(R.id.title_field)).setText("Red");
        ((android.view.ViewGroup) picker.findViewById(R.id.color_chips)).getChildAt(1).performClick();
        ((androidx.appcompat.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        stroke(activity, score, score.computeLayout().get(0), 0.2, 0.2, 0.8, 0.8, 0);
        assertEquals(1, strokes(activity, new File(annotations, "a1.json"), 1));
        String saved = Files.readString(new File(annotations, "a1.json").toPath());
        assertTrue(saved, saved.contains("\"layer\"") && saved.contains("#D32F2F"));
        assertTrue(Files.readString(new File(dir, "notenkladde.json").toPath()).contains("\"Red\""));
        assertEquals(1, ((PageTile) score.pages.get(0)).annotations.size());
        android.view.ViewGroup rows = panel.findViewById(R.id.layers_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.layer_radio)).getText().toString().equals("Red")) row.findViewById(R.id.visible_check).performClick();
        }
        settle(activity);
        assertEquals(0, ((PageTile) score.pages.get(0)).annotations.size());
        assertEquals(2, ((PageTile) score.pages.get(1)).annotations.size());
    }
}
