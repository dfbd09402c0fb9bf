/*
 * Returns the manager as Object so that the LocaleManager type is touched only after the version
 * check; the lock is shared with LocaleManagerCalls.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.os.Build;

/** Finds the platform's per-app language service, which exists from Android 13 (API 33) on. */
public final class LocaleManagerHelper {
    /** Guards the reads and writes of the app's languages made through this class. */
    public static final Object sharedState = new Object();

    private LocaleManagerHelper() {
    }

    /** The LocaleManager of the context's application, or null before Android 13. */
    public static Object getLocaleManager(Context context) {
        if (Build.VERSION.SDK_INT < 33) {
            return null;
        }
        // Asked through the application context, so the result is not tied to a single activity.
        return context.getApplicationContext().getSystemService(LocaleManager.class);
    }
}
