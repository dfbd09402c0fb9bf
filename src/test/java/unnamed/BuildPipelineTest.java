/*
 * Checks that the app's string resources resolve under Robolectric, and that
 * DisplaySizes.getRealSize fills the point with the same width that the resources' display metrics
 * report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import de.midenor.notenkladde.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build end to end: the app's resources from aapt and a first-commit class on the host. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {
    @Test
    public void appResourcesLoadAndDisplaySizeIsRead() {
        Context context = RuntimeEnvironment.getApplication();
        // An app id missing from the loaded resource table would throw Resources.NotFoundException
        // here instead of returning the name.
        assertEquals("Notenkladde", context.getString(R.string.app_name));
        Point size = new Point();
        // getRealSize writes into size in place; only the x coordinate is compared below.
        DisplaySizes.getRealSize(context.getSystemService(WindowManager.class).getDefaultDisplay(), size);
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, size.x);
    }
}
