/*
 * Fixed, read-only set of system key codes that the pedal-key dialog leaves to the system instead
 * of binding. The codes are autoboxed Integers, so a membership check needs an Integer.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keys the pedal-key dialog (PedalKeyListener) never binds to a pedal action: they pass through
 * so they keep their usual behaviour (back closes the dialog, the system keys stay the system's).
 */
public final class PedalKeys {

    /** Back, home, recent apps, power and the volume keys, as Integer key codes. */
    public static final Set RESERVED_KEYS = Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_APP_SWITCH,
            KeyEvent.KEYCODE_POWER, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE)));

    /**
     * Private, so the class serves only to hold the static set.
     */
    private PedalKeys() {
    }
}
