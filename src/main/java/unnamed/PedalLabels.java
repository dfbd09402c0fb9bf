/*
 * Maps pedal actions and common pedal key codes to string resources for the settings screen. The
 * key table is filled once, in the static initializer. A code not in it, including the media next
 * and previous keys of PedalKeySets.defaults, gives null on lookup, so callers need another label
 * for such keys.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import de.midenor.notenkladde.R;

/** The texts the settings screen shows for pedal actions and for the usual pedal keys. */
public final class PedalLabels {
    /** Key code (Integer) to the string resource naming it, for keys pedals commonly send. */
    public static final Map keyCodeLabels = new HashMap();

    static {
        keyCodeLabels.put(KeyEvent.KEYCODE_PAGE_UP, R.string.pedal_key_page_up);
        keyCodeLabels.put(KeyEvent.KEYCODE_PAGE_DOWN, R.string.pedal_key_page_down);
        keyCodeLabels.put(KeyEvent.KEYCODE_DPAD_UP, R.string.pedal_key_up);
        keyCodeLabels.put(KeyEvent.KEYCODE_DPAD_DOWN, R.string.pedal_key_down);
        keyCodeLabels.put(KeyEvent.KEYCODE_DPAD_LEFT, R.string.pedal_key_left);
        keyCodeLabels.put(KeyEvent.KEYCODE_DPAD_RIGHT, R.string.pedal_key_right);
    }

    private PedalLabels() {
    }

    /** The string resource naming what the action does. */
    public static int labelResId(PedalAction action) {
        // A null action throws NullPointerException at the switch. RightPrevious is served by the
        // default branch, so a constant added without its own case would also get the
        // RightPrevious label.
        switch (action) {
            case Next:
                return R.string.pedal_action_next;
            case Previous:
                return R.string.pedal_action_previous;
            case LeftNext:
                return R.string.pedal_action_left_next;
            case LeftPrevious:
                return R.string.pedal_action_left_previous;
            case RightNext:
                return R.string.pedal_action_right_next;
            default:
                return R.string.pedal_action_right_previous;
        }
    }
}
