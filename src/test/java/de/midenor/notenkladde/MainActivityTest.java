/*
 * Starts MainActivity under Robolectric, checks that the nav host opens on libraryFragment, then
 * selects each bottom navigation item in turn. For each item it checks both the controller's
 * current destination and the class of the fragment actually on screen.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.midenor.notenkladde.ui.capture.CaptureFragment;
import de.midenor.notenkladde.ui.files.FilesFragment;
import de.midenor.notenkladde.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts on its start screen, and each bottom navigation item shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheLibraryAndEachBottomItemShowsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController controller = host.getNavController();
        assertEquals(R.id.libraryFragment, controller.getCurrentDestination().getId());

        BottomNavigationView bottomNavigation = activity.findViewById(R.id.bottom_navigation);
        // These are parallel arrays: items[i] must lead to an instance of screens[i]. So
        // gridFragment shows CaptureFragment, Customize shows SettingsFragment and libraryFragment
        // shows FilesFragment.
        int[] items = {R.id.gridFragment, R.id.Customize, R.id.libraryFragment};
        Class<?>[] screens = {CaptureFragment.class, SettingsFragment.class, FilesFragment.class};
        for (int i = 0; i < items.length; i++) {
            bottomNavigation.setSelectedItemId(items[i]);
            // Fragment transactions run on the main looper, so idling it lets the switch finish
            // before the asserts read the destination.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(items[i], controller.getCurrentDestination().getId());
            // The nav host marks the fragment on screen as its primary navigation fragment; the
            // failure message is the expected class's simple name.
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown));
        }
    }
}
