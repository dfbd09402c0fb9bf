/*
 * Registers lifecycle callbacks that apply to one activity only, by passing them to that
 * activity's own registration method.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityCallbacks2 {

    public static void registerCallbacks(Activity target, Application.ActivityLifecycleCallbacks callbacks) {
        target.registerActivityLifecycleCallbacks(callbacks);
    }
}
