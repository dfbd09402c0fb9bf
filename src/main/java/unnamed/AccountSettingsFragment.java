/*
 * Keeps two insertion-ordered collections that callers change: the selected names, and a map from
 * each selected name to its modules, which update brings in line after a toggle.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The screen whose component list FilterMenuClickListener (its second kind) toggles: the names
 * of the selected components, and for each toggle the modules of that component. No screen of
 * this version shows it; the members are those its callers use.
 */
public final class AccountSettingsFragment extends BaseFragment {
    public final LinkedHashSet selected = new LinkedHashSet();
    /** The modules of the selected components, by component name. */
    public final java.util.LinkedHashMap selectedModules = new java.util.LinkedHashMap();

    /** Keeps the modules of a selected component and forgets those of an unselected one. */
    public void update(FileResolver resolver, String name, List modules) {
        // Membership is read as it stands now, so update must run after the name was added to or
        // removed from selected.
        if (selected.contains(name)) {
            selectedModules.put(name, modules);
        } else {
            selectedModules.remove(name);
        }
    }
}
