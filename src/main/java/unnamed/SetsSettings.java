/*
 * Opens the preference file for one screen at construction and reads its mode on each call;
 * nothing here writes the value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The layout preference of one list screen, kept in the preferences file named after the screen
 * ("sets", "files"): the ViewMode chosen in the screen's menu, stored by name under "view".
 */
public final class SetsSettings {
    public final SharedPreferences preferences;

    public SetsSettings(Context context, String screen) {
        // MODE_PRIVATE keeps the file to this app.
        this.preferences = context.getSharedPreferences(screen, Context.MODE_PRIVATE);
    }

    /** The stored mode; cards when none is stored or the stored name is unknown. */
    public final ViewMode getMode() {
        String stored = preferences.getString("view", null);
        for (ViewMode mode : ViewMode.values()) {
            // Names match exactly, case included; a missing value reads as null and matches no
            // mode.
            if (mode.name().equals(stored)) {
                return mode;
            }
        }
        return ViewMode.Cards;
    }

    /** The same as getMode, under the name the sets screen uses. */
    public final ViewMode getViewMode() {
        return getMode();
    }

    /** The same as getMode, under the name the files screen uses. */
    public final ViewMode viewMode() {
        return getMode();
    }
}
