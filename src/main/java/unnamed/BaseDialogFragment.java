/*
 * Gives the app's dialogs final helpers that wrap DialogFragment's require and dismiss calls. The
 * helpers hold no state of their own, and each forwards to one Fragment or DialogFragment method.
 * close and dismissInternal share a single dismissal path, so a change to one changes both.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The common base of the app's dialogs: AndroidX's DialogFragment, with the short names the
 * dialogs use for its arguments, context, view-model factory and dismissal.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The arguments the dialog was created with; fails when there are none. */
    public final Bundle getArgs() {
        return requireArguments();
    }

    /** The context of the host; fails when the dialog is not attached. */
    public final Context getContextOrThrow() {
        return requireContext();
    }

    /** The factory the dialog's view models are made with unless an owner supplies its own. */
    public ViewModelProvider.Factory getDefaultFactory() {
        return getDefaultViewModelProviderFactory();
    }

    /**
     * Dismisses the dialog; with allowStateLoss the dismissal may happen after the state was
     * saved. fromOnDismiss tells that the dialog itself is already going away, so only the
     * fragment is removed.
     */
    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // When fromOnDismiss is set, allowStateLoss is ignored and the removal is always committed
        // allowing state loss.
        if (fromOnDismiss) {
            // The dialog is already closing; removing the fragment is enough.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            // Plain dismiss commits its transaction normally, so it throws once the host's state
            // has been saved; the allowStateLoss branch avoids that.
            dismiss();
        }
    }

    /** dismissInternal under the name the export buttons use. */
    public final void close(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }

    /** The string resource with formatArgs put into its placeholders. */
    public final String getFormattedString(int resId, Object[] formatArgs) {
        // getString formats through the platform's String.format rules, so the types of formatArgs
        // must match the resource's placeholders.
        return getString(resId, formatArgs);
    }
}
