/*
 * Persists the chosen radio button as the app's appearance. The checked button's tag is parsed as
 * a ThemeMode, stored under "appearance", and then applied through
 * AppPreferences.applyDefaultNightMode.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class AppearanceSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public AppPreferences settings;
    public RadioGroup radioGroup;

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        AppPreferences appPreferences = this.settings;
        View view = this.radioGroup;
        // The checked button's tag holds the name of the chosen mode.
        Object tag = ((RadioButton) view.findViewById(i)).getTag();
        // A tag that is not a ThemeMode name makes valueOf fail before anything is stored.
        ThemeMode mode = ThemeMode.valueOf((String) tag);
        SharedPreferences preferences = appPreferences.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appearance", mode.name());
        editor.apply();
        appPreferences.applyDefaultNightMode();
    }
}
