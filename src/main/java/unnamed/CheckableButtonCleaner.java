/*
 * Icon delegate whose clearCallbacks removes the end icon's long-click handling when built with
 * mode 0, and does nothing for any other mode.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableButtonCleaner extends IconDelegate {
    public CheckableButtonCleaner(EndIconLayout endLayoutHelper, byte mode) {
        super(endLayoutHelper);
        this.mode = mode;
    }

    @Override
    public void clearCallbacks() {
        switch (mode) {
            default:
                return;
            // Drops the stored listener first, then detaches the listener from the button and
            // passes the button with a null listener to NavUtils.updateClickable.
            case 0:
                layout.longClickListener = null;
                CheckableImageButton iconButton = layout.iconButton;
                iconButton.setOnLongClickListener(null);
                NavUtils.updateClickable(iconButton, null);
                return;
        }
    }

    public final byte mode;
}
