/*
 * Mostly a holder: popup and wasShowing are filled and read elsewhere, and this class only mirrors
 * the popup state onto the icon.
 */
package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/**
 * The end icon of a dropdown text field: the arrow (endIcon) points up while the suggestion popup
 * of the field (popup) shows and down otherwise. wasShowing is whether the popup showed when last
 * looked at (TaggedRunnable kind 6 updates both after the popup opened or closed).
 */
public final class DropdownController {
    public AutoCompleteTextView popup;
    public Checkable endIcon;
    public boolean wasShowing;

    /**
     * Does nothing when no icon is bound; popup and wasShowing are left untouched.
     */
    public void onPopupStateChanged(boolean showing) {
        if (endIcon != null) {
            endIcon.setChecked(showing);
        }
    }
}
