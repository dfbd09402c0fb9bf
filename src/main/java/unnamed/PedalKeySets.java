/*
 * Fixed, read-only set of eight key codes that count as page turns without any binding of their
 * own.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Key codes of page-turning pedals.
 */
public final class PedalKeySets {

    /**
     * The keys that turn pages without any binding of their own: media next and previous, page
     * up and down and the four arrow keys (the keys AppUtils.keyCodeToNavigation knows).
     */
    public static final Set defaults = Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_PAGE_DOWN,
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT)));

    /**
     * Private, so the class serves only to hold the static set.
     */
    private PedalKeySets() {
    }
}
