/*
 * Handles a change in two steps: it writes the choice to preferences, then has SettingsFragment
 * refresh the switch from those preferences. preferences must be set before the group can fire, or
 * reading preferences.preferences throws NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.materialswitch.MaterialSwitch;

import de.midenor.notenkladde.ui.settings.SettingsFragment;

/**
 * The settings' instrument choice for chord diagrams: stores the checked instrument (the button's
 * tag is the ChordInstrument name), then enables the left-handed switch only for an instrument
 * whose diagrams have a left-handed form.
 */
public final class InstrumentSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public AppPreferences preferences;
    public RadioGroup group;
    public MaterialSwitch leftHandedSwitch;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton button = (RadioButton) radioGroup.findViewById(checkedId);
        // No button is found when the group is cleared, because the checked id is then -1; nothing
        // is stored in that case.
        if (button == null) {
            return;
        }
        // Enum.valueOf throws if the tag is null or names no ChordInstrument constant.
        ChordInstrument instrument = ChordInstrument.valueOf((String) button.getTag());
        SharedPreferences.Editor editor = preferences.preferences.edit();
        editor.putString("chord_diagrams_instrument", instrument.name());
        // commit, not apply: the enabled states below read the value back at once.
        editor.commit();
        SettingsFragment.updateChordSwitchState(group, leftHandedSwitch, preferences);
    }
}
