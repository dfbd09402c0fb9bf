/*
 * Handles the two buttons of one pedal action's row on the settings screen: id 0 opens
 * PedalKeyDialog for the action, and any other id deletes the action's binding and refreshes the
 * rows. entry and fragment must be set before a click. A deletion reads all bindings, drops this
 * action, writes the map back through AppPreferences and then rebuilds the rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import de.midenor.notenkladde.ui.settings.SettingsFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PedalRowClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Id 0 opens the key-assignment dialog for this action. Every other id removes the
        // action's saved key.
        switch (codegenId) {
            case 0:
                PedalKeyDialog dialog = new PedalKeyDialog();
                // The action is passed by name under "action", which PedalKeyDialog reads back
                // with valueOf.
                dialog.setArguments(CommonUtils2.toBundle(new ExportResult[] {new ExportResult("action", entry.name())}));
                dialog.show(fragment.getParentFragmentManager(), "pedal_key");
                return;
        }
        SettingsFragment settingsFragment = fragment;
        PedalAction pedalAction = entry;
        Context context = settingsFragment.requireContext();
        AppPreferences preferences = new AppPreferences(context, (byte) 3);
        Map current = preferences.getAllSettings().bindings;
        // Works on a copy so the loaded map is never mutated. LinkedHashMap keeps the stored
        // order.
        LinkedHashMap map = new LinkedHashMap<>(current);
        // Removing an action that has no binding leaves the map unchanged, and it is simply
        // written again.
        map.remove(pedalAction);
        PedalKeyMap keyMap = new PedalKeyMap();
        keyMap.bindings = CapacitiesKt.optimizeReadOnly(map);
        preferences.saveSettings(keyMap);
        // Reload so the settings screen shows the removed binding.
        settingsFragment.populatePedalRows();
    }

    public final byte codegenId;

    public PedalRowClickListener(byte b) {
        this.codegenId = b;
    }

    public PedalAction entry;
    public SettingsFragment fragment;
}
