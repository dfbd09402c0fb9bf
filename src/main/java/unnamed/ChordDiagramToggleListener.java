/*
 * Handles the diagrams switch: it writes the new state to shared preferences and then has
 * SettingsFragment work out which of the other controls are enabled, so the write must finish
 * before that update. preferences, group and leftHandedSwitch must all be set before the first
 * change.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.google.android.material.materialswitch.MaterialSwitch;

import de.midenor.notenkladde.ui.settings.SettingsFragment;

/**
 * The settings switch that shows or hides chord diagrams: stores the choice, then enables the
 * instrument choices and the left-handed switch only while diagrams are shown.
 */
public final class ChordDiagramToggleListener implements CompoundButton.OnCheckedChangeListener {
    public AppPreferences preferences;
    public RadioGroup group;
    public MaterialSwitch leftHandedSwitch;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences.Editor editor = preferences.preferences.edit();
        editor.putBoolean("chord_diagrams_shown", isChecked);
        // commit, not apply: the enabled states below read the value back at once.
        editor.commit();
        // This reads from the same preferences object that was just written, so it sees the
        // committed value.
        SettingsFragment.updateChordSwitchState(group, leftHandedSwitch, preferences);
    }
}
