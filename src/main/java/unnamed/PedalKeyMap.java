/*
 * Holds the action-to-key bindings and, separately, a record for each input device of which
 * navigation key pairs it has sent, read from the "pedal_devices" preferences. The no-argument
 * constructor leaves both fields null. bindings must therefore be assigned before find is called,
 * and only an instance made with a Context can answer keysFor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The custom pedal key bindings: each PedalAction bound to the key code that triggers it.
 * AppPreferences reads and writes it in the "pedal_keys" preferences.
 */
public final class PedalKeyMap {
    /** PedalAction to key code (Integer); one key code is bound to one action at most. */
    public Map bindings;

    /**
     * For each input device (by descriptor), the names of the NavigationAxis key pairs it has
     * sent; only the instance made with a Context has them.
     */
    public SharedPreferences prefs;

    public PedalKeyMap() {
    }

    public PedalKeyMap(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file belongs to this app alone.
        this.prefs = context.getSharedPreferences("pedal_devices", 0);
    }

    /** The action bound to keyCode, or null when none is. */
    public PedalAction find(int keyCode) {
        // Scans linearly in the map's iteration order; the first action bound to keyCode wins.
        // Every value must be a Number, or the cast throws.
        for (Map.Entry entry : (Set<Map.Entry>) bindings.entrySet()) {
            if (((Number) entry.getValue()).intValue() == keyCode) {
                return (PedalAction) entry.getKey();
            }
        }
        return null;
    }

    /** The key pairs device has sent so far; stored names that are no pair any more are skipped. */
    public Set<NavigationAxis> keysFor(String device) {
        LinkedHashSet<NavigationAxis> keys = new LinkedHashSet<>();
        // A device with nothing stored yields null here, and the method then returns an empty set.
        Set<String> names = prefs.getStringSet(device, null);
        if (names != null) {
            for (String name : names) {
                // Each stored name is compared with every axis name, so unknown names drop out
                // without an error and the set never holds an axis twice.
                for (NavigationAxis axis : NavigationAxis.values()) {
                    if (axis.name().equals(name)) {
                        keys.add(axis);
                    }
                }
            }
        }
        return keys;
    }
}
