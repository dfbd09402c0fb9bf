/*
 * Performs one of three fixed actions when a compound button's checked state changes, chosen by
 * kind; only the field that kind uses (fragment, target or preferences) needs to be set.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import de.midenor.notenkladde.ui.capture.CaptureFragment;

/**
 * A check-change listener whose kind says what a change does:
 * <ul>
 * <li>0: the capture screen's marking chip: the preview is drawn again (it reads the chip);</li>
 * <li>2: the main box of a selection row (target, the row's views): its sub-row is usable only
 * while the box is checked;</li>
 * <li>3: the settings' left-handed switch: stores whether chord diagrams are drawn left-handed.</li>
 * </ul>
 * Other kinds have no action yet and throw IllegalStateException.
 */
public final class CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public CaptureFragment fragment;
    public Object target;
    public AppPreferences preferences;

    public CheckListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                fragment.refreshPreview();
                return;
            case 2: {
                // Both the sub-box and its label follow isChecked, so unchecking the main box
                // disables the whole sub-row.
                ExportController holder = (ExportController) target;
                ((View) holder.subCheckBox).setEnabled(isChecked);
                ((View) holder.subLabel).setEnabled(isChecked);
                return;
            }
            case 3: {
                SharedPreferences.Editor editor = preferences.preferences.edit();
                editor.putBoolean("chord_diagrams_left_handed", isChecked);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the listener does not block the UI thread.
                editor.apply();
                return;
            }
            default:
                // Kind 1 and any kind above 3 land here, so such a listener fails on its first
                // change.
                throw new IllegalStateException("No check action for kind " + kind);
        }
    }
}
