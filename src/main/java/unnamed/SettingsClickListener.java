/*
 * Handles clicks for the settings screen: id 0 launches the fragment's folder launcher and any
 * other id its file launcher, both with null input. The fragment field must be set before the
 * first click.
 */
package unnamed;

import android.view.View;

import de.midenor.notenkladde.ui.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public SettingsFragment fragment;
    public final byte id;

    public SettingsClickListener(byte b) {
        this.id = b;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.id;
        SettingsFragment fragment = this.fragment;
        switch (b) {
            case 0:
                fragment.folderLauncher.launch(null);
                return;
            default:
                fragment.fileLauncher.launch(null);
                return;
        }
    }
}
