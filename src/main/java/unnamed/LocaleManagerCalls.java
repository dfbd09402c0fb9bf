/*
 * Both calls cast their Object argument to LocaleManager, so they may only be given the non-null
 * result of LocaleManagerHelper.getLocaleManager, which exists from API 33. Both hold the shared
 * lock, so a read made here never interleaves with a write made here.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * The app-language calls of a LocaleManager handed around as a plain Object (see
 * LocaleManagerHelper.getLocaleManager), so callers need not name the Android 13 class.
 */
public final class LocaleManagerCalls {

    private LocaleManagerCalls() {
    }

    /** The languages chosen for this app; empty when it follows the system. */
    public static LocaleList getApplicationLocales(Object localeManager) {
        synchronized (LocaleManagerHelper.sharedState) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }
    }

    /** Sets the languages of this app; an empty list makes it follow the system again. */
    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        synchronized (LocaleManagerHelper.sharedState) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }
}
