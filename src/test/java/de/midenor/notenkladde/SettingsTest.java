/*
 * Checks two Settings behaviours on MainActivity. Choosing Dark switches the activity to night
 * mode at once, and a new activity starts dark again after the process-wide mode has been reset,
 * so the value must come from the stored setting. An expanded Settings section also stays expanded
 * after the activity is recreated.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The appearance chosen in Settings applies at once and at the next start; an open section stays open when the screen is recreated. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Masks uiMode down to its night bits, giving UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or
     * UI_MODE_NIGHT_UNDEFINED.
     */
    static int night(Activity activity) {
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @After
    public void forgetMode() {
        // The default night mode is static in AppCompatDelegate, so without this reset Dark would
        // carry over into later tests in the same process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void darkAppearanceAppliesAtOnceAndAfterANewStart() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night(activity));
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.Customize);
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioGroup) activity.findViewById(R.id.appearance_group)).findViewWithTag("Dark").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read through the controller again, since switching the night mode can recreate the
        // activity.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(controller.get()));

        // A new start: the process forgets the mode, the stored setting brings it back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // With the in-process mode reset, only the stored setting can make this new activity start
        // dark.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void anOpenSectionIsOpenAgainAfterRecreate() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.Customize);
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.appearance_header).performClick();
        // recreate saves the state and restores it into a new activity, which is the path the
        // expanded section must survive.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.appearance_content).getVisibility());
    }
}
