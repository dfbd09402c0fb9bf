package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Wraps a {@link FragmentHost} to search for views in the fragment's view or in the dialog's view.
 */
public final class DialogViewProxy extends CommonUtils2 {
    public FragmentHost fragmentHost;
    public BaseDialogFragment dialogHost;

    /**
     * Searches for a view with the given [id] in the fragment's view or in the dialog's view.
     *
     * @param id The id of the view to find
     * @return The view with the given [id] or null if no view with the given [id] is found
     */
    @Override
    public final View getChildViewAt(final int id) {
        // While active, the fragment's own view hierarchy takes precedence over the dialog.
        final FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost.isActiveState()) {
            return fragmentHost.getChildViewAt(id);
        }
        final Dialog dialog = dialogHost.getDialog();
        if (dialog != null) {
            return dialog.findViewById(id);
        }
        // Neither source is available, so the lookup fails.
        return null;
    }

    @Override
    public final boolean isActiveState() {
        // Active when either the fragment is active or the host is in dialog mode.
        return fragmentHost.isActiveState() || dialogHost.getShowsDialog();
    }
}
