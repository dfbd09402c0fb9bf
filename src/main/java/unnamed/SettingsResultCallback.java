/*
 * Receives the settings screen's results and acts on them through the fragment it is given. A
 * fragment result rebuilds the pedal rows. An activity result that carries a folder is either
 * stored as the library folder or used to open the folder import screen. fragment must be set
 * before any result arrives, since both methods use it without a check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.fragment.NavHostFragment;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.settings.SettingsFragment;

/**
 * The results the settings screen waits for; kind says which:
 * <ul>
 * <li>0: the pedal key dialog bound a key ("pedal_key_set"): the pedal rows are built again;</li>
 * <li>1: a folder was picked for the library: the app keeps access to it and stores it as the
 * library folder ("folder" in the "settings" preferences);</li>
 * <li>2: a folder was picked to import from: the folder import screen opens with it.</li>
 * </ul>
 * A cancelled picker (null) changes nothing.
 */
public final class SettingsResultCallback implements ActivityResultCallback, FragmentResultListener {
    public final byte kind;
    public SettingsFragment fragment;

    public SettingsResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // The request key and the bundle are not read, so any result that reaches this listener
        // rebuilds the rows.
        fragment.populatePedalRows();
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri folder = (Uri) result;
        if (folder == null) {
            return;
        }
        SettingsFragment fragment = this.fragment;
        // Only kind 1 stores the folder; every other kind falls through to the import screen.
        if (kind == 1) {
            Context context = fragment.requireContext();
            // Keeping the permission lets the app open the folder again after a restart.
            context.getContentResolver().takePersistableUriPermission(folder,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            AppPreferences preferences = new AppPreferences(context, (byte) 2);
            preferences.preferences.edit().putString("folder", folder.toString()).apply();
            return;
        }
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_folder_import,
                CommonUtils2.toBundle(new ExportResult("source", folder.toString())));
    }
}
