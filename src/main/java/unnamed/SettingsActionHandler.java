/*
 * A Mapper callback for SettingsFragment that reacts to observed values. The fragment field must
 * be set before invoke is called. Kind 0 shows either the last-sync text or a never-synced
 * message. Every other kind shows a Snackbar for a non-null notice. Each call returns Unit.
 */
package unnamed;

import android.widget.TextView;

import de.midenor.notenkladde.ui.settings.SettingsFragment;

import com.google.android.material.snackbar.Snackbar;
import de.midenor.notenkladde.R;
import kotlin.Unit;

public final class SettingsActionHandler implements Mapper {

    public final byte kind;
    public SettingsFragment fragment;

    public SettingsActionHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        SettingsFragment _fragment = fragment;

        switch (kind) {
            case 0: {
                StatusInfo status = (StatusInfo) value;

                FragmentSettingsBinding bindings = _fragment.binding;
                // The getClass() call throws a NullPointerException if the binding is already
                // null, for example after the fragment's view is gone.
                bindings.getClass();

                TextView statusText = bindings.folderText;

                String statusString = status.text;
                String text;
                // A status with no text shows the never-synced string; otherwise its text is
                // inserted into the last-sync format.
                if (statusString == null
                        || (text = _fragment.getString(R.string.status_last_sync, statusString)) == null) {
                    text = _fragment.getString(R.string.status_never_synced);
                }
                statusText.setText(text);

                break;
            }
            default: {
                NoticeMessage importResult = (NoticeMessage) value;

                if (importResult != null) {
                    FileViewModel vm = _fragment.getViewModel();
                    // Before the notice is shown, null is passed to g() on the error holder; a
                    // null notice skips both steps.
                    vm.mutableErrors.g(null);

                    FragmentSettingsBinding bindings = _fragment.binding;
                    bindings.getClass();
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(bindings.root, SharedHelpers.resolveMessageText(_fragment, importResult), 0).show();
                }

                break;
            }
        }

        return unit;
    }
}
